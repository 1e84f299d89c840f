/*
 * Smooths decibel readings: each setDbCount moves dblast one fifth toward the new value and copies
 * it to dbstart.
 */
package com.fenvara.ald.utils;

public class Calculator {

    public static float dbstart = 0;
    public static float dblast = 0;
    private static float alpa=0.2f;

    public static void setDbCount(float realvalue){
        float temp=dblast+(realvalue-dblast)*alpa;
        dblast=temp;
        dbstart=temp;
    }
}
