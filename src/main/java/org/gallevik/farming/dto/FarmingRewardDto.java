/*
 * Mutable reward entry parsed from a "type:id:amount:percentage" string by the reward loader.
 */
package org.gallevik.farming.dto;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class FarmingRewardDto {

    public String itemID;

    public Integer amount;

    public String type;

    public double percentage;

}
