/* One sleep plan: its title, its text and its picture. */
package com.garsatix.disorders.entity;

public class MeiwModel {
    public String title;
    public String content;
    public String img;
}
