package com.melnorex.racethetraffic;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the manifest's declared permission; the value is its exact name.
         */
        public static final String INBILLING="com.tmoney.vending.INBILLING";
    }
}
