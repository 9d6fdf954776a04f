package com.garravio.mallcoo.entity;

import java.io.Serializable;

/**
 * The platform's answer to the ice rink's course query: null d when nothing is found.
 */
public class CourseApiEntity {
    private int m;
    private CourseEntity d;

    public int getM() { return m; }
    public CourseEntity getD() { return d; }

    public static class CourseEntity implements Serializable {
        /** Course name, coach, class time and lessons left. */
        public String n;
        public String c;
        public String t;
        public int r;

        public String describe() {
            return "课程：" + n + "\n教练：" + c + "\n上课时间：" + t + "\n剩余课时：" + r;
        }
    }
}
