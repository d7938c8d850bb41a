/*
 * Opens a MongoDB client lazily from config.yml's connection-string and returns the database that
 * config.yml names on each call.
 */
package org.gallevik.farming.database;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import org.bukkit.configuration.file.FileConfiguration;
import org.gallevik.farming.Farming;

/**
 * Connects to the MongoDB that config.yml names; one client serves every repository.
 */
public class DatabaseRegister {

    private static MongoClient mongoClient;

    public MongoDatabase getMongoDatabase() {
        FileConfiguration config = Farming.getInstance().getConfig();
        // The first call fixes the client for the JVM; later calls reuse it even if
        // connection-string changes, while database is reread every call.
        if (mongoClient == null) {
            mongoClient = MongoClients.create(config.getString("connection-string"));
        }
        return mongoClient.getDatabase(config.getString("database"));
    }
}
