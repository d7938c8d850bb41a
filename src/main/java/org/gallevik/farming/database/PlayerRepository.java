/*
 * Keeps each player's fatigue in a static in-memory cache keyed by UUID string, backed by the
 * MongoDB "PlayerData" collection. loadPlayerData reads the player's document, creating it first
 * if needed, and fills the cache. The fatigue methods then touch only the cache, and
 * savePlayerData writes it back. getPlayerData, addFatigue and ableFatigue expect loadPlayerData
 * to have run for that player. removePlayerData drops the entry without saving, so changes persist
 * only if savePlayerData runs first.
 */
package org.gallevik.farming.database;

import com.mongodb.client.MongoCollection;

import java.util.HashMap;

import org.bson.Document;
import org.bukkit.entity.Player;
import org.gallevik.farming.dto.FarmingPlayerDto;

public class PlayerRepository {

    private static PlayerRepository instance;
    private final MongoCollection<Document> playerCollection;

    /**
     * Static, so every PlayerRepository instance shares one cache. Entries stay until
     * removePlayerData.
     */
    private static HashMap<String, FarmingPlayerDto> playerCache = new HashMap<>();

    public PlayerRepository() {
        DatabaseRegister databaseRegister = new DatabaseRegister();
        this.playerCollection = databaseRegister.getMongoDatabase().getCollection("PlayerData");
    }

    public static PlayerRepository getInstance(){
        if(instance == null){
            instance = new PlayerRepository();
        }return instance;
    }

    /**
     * The empty filter matches every stored document. Cached values are untouched, so online
     * players' fatigue overwrites this reset on their next save.
     */
    public void resetAllFatigue(){
        this.playerCollection.updateMany(new Document(), new Document("$set", new Document("fatigue", 0.0)));
    }


    public void loadPlayerData(Player player){
        Document playerDocument = this.playerCollection.find(new Document("uuid", player.getUniqueId().toString())).first();
        // A first-time player gets a document with fatigue 0.0, which is read back so both cases
        // continue the same way.
        if(playerDocument == null){
            this.playerCollection.insertOne(new Document("uuid", player.getUniqueId().toString()).append("nickname", player.getName()).append("fatigue", 0.0));
            playerDocument = this.playerCollection.find(new Document("uuid", player.getUniqueId().toString())).first();
        }
        String uuid = playerDocument.getString("uuid");
        String nickname = playerDocument.getString("nickname");
        // getDouble casts the stored value, so fatigue must be saved as a BSON double.
        Double fatigue = playerDocument.getDouble("fatigue");

        FarmingPlayerDto farmingPlayerDto = FarmingPlayerDto.builder().uuid(uuid).nickname(nickname).fatigue(fatigue).build();
        playerCache.put(uuid,farmingPlayerDto);
    }

    public void savePlayerData(Player player){
        FarmingPlayerDto farmingPlayerDto = playerCache.get(player.getUniqueId().toString());
        // Inserts when no document has this UUID, otherwise replaces the whole document. Only
        // uuid, nickname and fatigue are kept, and nickname takes the player's current name.
        Document playerDocument = this.playerCollection.find(new Document("uuid", player.getUniqueId().toString())).first();
        if(playerDocument == null){
            this.playerCollection.insertOne(new Document("uuid", player.getUniqueId().toString()).append("nickname", player.getName()).append("fatigue", farmingPlayerDto.getFatigue()));
        } else {
            this.playerCollection.replaceOne(new Document("uuid", player.getUniqueId().toString()),new Document("uuid", player.getUniqueId().toString()).append("nickname", player.getName()).append("fatigue", farmingPlayerDto.getFatigue()));
        }
        playerCache.put(player.getUniqueId().toString(),farmingPlayerDto);
    }


    public FarmingPlayerDto getPlayerData(Player player){
        // Returns null for a player not yet loaded.
        if(!playerCache.containsKey(player.getUniqueId().toString())){
            return null;
        }else{
            return playerCache.get(player.getUniqueId().toString());
        }
    }

    public void removePlayerData(Player player){
        if(!playerCache.containsKey(player.getUniqueId().toString())){
            return;
        }else{
            playerCache.remove(player.getUniqueId().toString());
        }
    }

    /**
     * Adds amount, which is negative to reduce, and caps the result at 100.0. For example 95 + 10
     * gives 100, while 95 - 1 gives 94. There is no lower bound here.
     */
    public void addFatigue(Player player,double amount){
        double fatigue = playerCache.get(player.getUniqueId().toString()).getFatigue();
        if(fatigue + amount > 100.0){
            playerCache.get(player.getUniqueId().toString()).setFatigue(100.0);
            return;
        }
        playerCache.get(player.getUniqueId().toString()).setFatigue(playerCache.get(player.getUniqueId().toString()).getFatigue() + amount);
    }


    /**
     * Returns false once fatigue reaches 100.0, the cap that addFatigue sets.
     */
    public boolean ableFatigue(Player player){
        return playerCache.get(player.getUniqueId().toString()).getFatigue() < 100;
    }

}
