/*
 * Carries one achievement record as thirteen strings, set once through the constructor and read
 * back through getters; no method changes a field afterwards. AchievementsFragment builds one per
 * JSON object and copies each getter into an intent extra for DetailAchievementsActivity.
 */
package com.belsarix.kraft.Models;

public class AchievementsModel {
    //"image","achievement","in-game-description","prerequisites","actual-requirements","pc","xbox","ps","pocket","wii-u","xbox-points-earned","trophy-type-(ps)","internal-id-(pc)"
    private String image;
    private String achievement;
    private String in_game_description;
    private String prerequisites;
    private String actual_requirements;
    /**
     * The five platform fields, pc through wii_u, are read by DetailAchievementsActivity, which
     * treats exactly "No" as unavailable and any other value as available.
     */
    private String pc;
    private String xbox;
    private String ps;
    private String pocket;
    private String wii_u;
    private String xbox_points_earned;
    private String trophy_type_ps;
    private String internal_id_pc;

    public String getImage() {
        return image;
    }

    public String getAchievement() {
        return achievement;
    }

    public String getIn_game_description() {
        return in_game_description;
    }

    public String getPrerequisites() {
        return prerequisites;
    }

    public String getActual_requirements() {
        return actual_requirements;
    }

    public String getPc() {
        return pc;
    }

    public String getXbox() {
        return xbox;
    }

    public String getPs() {
        return ps;
    }

    public String getPocket() {
        return pocket;
    }

    public String getWii_u() {
        return wii_u;
    }

    public String getXbox_points_earned() {
        return xbox_points_earned;
    }

    public String getTrophy_type_ps() {
        return trophy_type_ps;
    }

    public String getInternal_id_pc() {
        return internal_id_pc;
    }

    /**
     * Arguments are positional and all of type String, so swapping two of them still compiles;
     * callers must pass them in field order, as getJson does.
     */
    public AchievementsModel(String image, String achievement, String in_game_description, String prerequisites, String actual_requirements, String pc, String xbox, String ps, String pocket, String wii_u, String xbox_points_earned, String trophy_type_ps, String internal_id_pc) {
        this.image = image;
        this.achievement = achievement;
        this.in_game_description = in_game_description;
        this.prerequisites = prerequisites;
        this.actual_requirements = actual_requirements;
        this.pc = pc;
        this.xbox = xbox;
        this.ps = ps;
        this.pocket = pocket;
        this.wii_u = wii_u;
        this.xbox_points_earned = xbox_points_earned;
        this.trophy_type_ps = trophy_type_ps;
        this.internal_id_pc = internal_id_pc;

    }

}
