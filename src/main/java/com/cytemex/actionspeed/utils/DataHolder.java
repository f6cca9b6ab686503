/*
 * One row of the reaction grading table: the time range, its grade and a note.
 */
package com.cytemex.actionspeed.utils;

public class DataHolder {
    private String data;
    private String grade;
    private String desc;

    public DataHolder(String data, String grade, String desc) {
        this.data = data;
        this.grade = grade;
        this.desc = desc;
    }

    public String getData() {
        return data;
    }

    public String getGrade() {
        return grade;
    }

    public String getDesc() {
        return desc;
    }
}
