/*
 * Holds the list of saved identities; each DataBean is a flat triple of name, phone and card
 * strings with getters and setters, so the parser can fill it and callers can edit entries.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * Saved identities of the user (findID), read with Gson: data[].{name, phone, card}.
 */
public class IdBean {
    /**
     * data stays null when no array arrives, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String phone;
        private String card;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }
    }
}
