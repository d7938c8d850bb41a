/*
 * Mutable per-player record of UUID string, nickname and fatigue, held in the player cache.
 */
package org.gallevik.farming.dto;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
@Setter
public class FarmingPlayerDto {

    public String nickname;

    public String uuid;

    public double fatigue;

}
