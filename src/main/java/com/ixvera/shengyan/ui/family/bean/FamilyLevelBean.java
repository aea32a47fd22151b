// A family's level, experience towards the next level and contribution ranks.
package com.ixvera.shengyan.ui.family.bean;

/**
 * The getters return fields unchanged, so a missing string reads null and a missing number reads
 * 0.
 */
public class FamilyLevelBean {
    public int familyLevel, contributionTotal, upperExperience;
    /**
     * These three arrive as strings, not numbers, so compare or parse them as text.
     */
    public String highLevelFlag, weekContrib, allContrib;

    public int getFamilyLevel() { return familyLevel; }
    public String getHighLevelFlag() { return highLevelFlag; }
    public int getContributionTotal() { return contributionTotal; }
    public int getUpperExperience() { return upperExperience; }
    public String getWeekContrib() { return weekContrib; }
    public String getAllContrib() { return allContrib; }
}
