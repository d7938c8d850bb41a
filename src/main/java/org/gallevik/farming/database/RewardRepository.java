/*
 * Loads reward entries from the MongoDB "RewardData" collection into a static cache and picks one
 * at random, weighted by percentage. loadRewardData must run before getRewardData, which otherwise
 * sees an empty cache and throws.
 */
package org.gallevik.farming.database;

import com.mongodb.client.MongoCollection;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.bson.Document;
import org.gallevik.farming.dto.FarmingRewardDto;

public class RewardRepository {

    private static RewardRepository instance;
    private final MongoCollection<Document> rewardCollection;

    /**
     * Shared by all instances. loadRewardData appends to it and then sorts it by percentage.
     */
    private static final List<FarmingRewardDto> rewardCache = new LinkedList<>();

    public RewardRepository(){
        DatabaseRegister databaseRegister = new DatabaseRegister();
        this.rewardCollection = databaseRegister.getMongoDatabase().getCollection("RewardData");
    }

    public static RewardRepository getInstance(){
        if(instance == null){
            instance = new RewardRepository();
        }
        return instance;
    }

    /**
     * Only the first document is read. Each entry is "type:id:amount:percentage", and the total
     * must be 100.0, up to rounding.
     */
    public void loadRewardData(){
        // The collection must hold at least one document with a "rewards" string list.
        Document first = this.rewardCollection.find().first();
        double totalPercentage = 0.0;

        List<String> rewards = first.getList("rewards", String.class);
        for (String reward : rewards) {
            // Each entry needs four colon-separated parts, with amount as an int and percentage as
            // a double; otherwise parsing throws. For example "item:stone:3:12.5" gives type item,
            // id stone, amount 3 and 12.5 percent.
            String[] split = reward.split(":");
            String type = split[0];
            String id = split[1];
            Integer amount = Integer.parseInt(split[2]);
            double percentage = Double.parseDouble(split[3]);

            totalPercentage += percentage;

            FarmingRewardDto farmingRewardDto = FarmingRewardDto.builder().itemID(id).amount(amount).type(type).percentage(percentage).build();
            rewardCache.add(farmingRewardDto);
        }

        // Accepts a gap up to 1e-9 for floating-point rounding. The cache is already filled when
        // this throws.
        if (Math.abs(totalPercentage - 100.0) > 1e-9) {
            throw new RuntimeException("reward data percentage is not 100: " + totalPercentage+"%");
        }

        Collections.sort(rewardCache, Comparator.comparingDouble(FarmingRewardDto::getPercentage)); // 확률이 작은 순서대로 정렬
    }

    public FarmingRewardDto getRewardData() {
        // 랜덤 확률 계산
        double rand = new Random().nextDouble() * 100; // 0 ~ 100 사이의 값
        double cumulative = 0.0;

        // Adds up percentages until the running total exceeds rand. With 10, 30 and 60 and rand
        // 35.0, the totals go 10 then 40, so the 30 entry wins.
        for (FarmingRewardDto dto : rewardCache) {
            cumulative += dto.getPercentage();
            if (rand < cumulative) {
                return dto;
            }
        }

        // Reached when the cache is empty, or when rounding leaves the final total at or below
        // rand.
        throw new IllegalStateException("No reward selected. Check reward percentage totals.");
    }
}
