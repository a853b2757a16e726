/*
 * Maps a country code to the display name of the controller for that country. Each entry in the
 * CONTROLLER enum pairs a code with a name, several codes share one name, and the static lookup
 * turns an incoming code into its entry.
 */
package com.dorbebex.global.common.entities;

/**
 * 获取对应国家信息控制者.
 *
 */
public final class Controller {

    public enum CONTROLLER {

        GB("GB", "Example Controller Alpha"),
        DE("DE", "Example Controller Alpha"),
        ES("ES", "Example Controller Alpha"),
        IT("IT", "Example Controller Alpha"),
        FR("FR", "Example Controller Alpha"),
        FR_HN_B2C("FR_HN_B2C", "Example Controller Bravo"),
        GB_HN_B2C("GB_HN_B2C", "Example Controller Charlie"),
        DE_HN_B2C("DE_HN_B2C", "Example Controller Delta"),
        IT_HN_B2C("IT_HN_B2C", "Example Controller Echo"),
        ES_HN_B2C("ES_HN_B2C", "Example Controller Foxtrot"),
        NL("NL", "Example Controller Golf"),
        CZHW("CZHW", "Example Controller Alpha"),
        TRHW("TRHW", "Example Controller Hotel"),
        GBHW("GBHW", "Example Controller Charlie"),
        FRHW("FRHW", "Example Controller India"),
        DEHW("DEHW", "Example Controller Delta"),
        ITHW("ITHW", "Example Controller Juliett"),
        ESHW("ESHW", "Example Controller Foxtrot"),
        PLHW("PLHW", "Example Controller Alpha");


        /**
         * The code of each entry equals its constant name. For a known code the lookup therefore
         * matches valueOf, but for an unknown one it yields null instead of throwing.
         */
        private CONTROLLER(String country, String controller) {
            this.country = country;
            this.controller = controller;
        }

        private String country;
        private String controller;

        public final String getCountry() {
            return country;
        }

        public final String getController() {
            return controller;
        }

        /**
         * Scans the entries in declaration order and compares codes with case-sensitive equals.
         * "DE" gives DE, while "de", an unknown code or null all give null, so callers must check
         * the result.
         */
        public static CONTROLLER getController(String mcc) {
            for (CONTROLLER name : CONTROLLER.values()) {
                if (name.getCountry().equals(mcc)) {
                    return name;
                }
            }
            return null;
        }
    }
}
