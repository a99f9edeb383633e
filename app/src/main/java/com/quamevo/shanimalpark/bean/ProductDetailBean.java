/*
 * Holds the product detail response: one data object carrying product, shop, price, sku, entry
 * time slots and sellable dates, read only through getters. Fields are filled by reflection during
 * parsing and have no setters. Keys absent from the JSON leave Java defaults: 0 for int, 0.0 for
 * double, false for boolean and null for String and List. The same fields are written back out
 * when the bean is turned into JSON again, so renaming a field changes the key the calendar page
 * sees.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 商品详情（getprodetailed）。商品详情页用 Gson 解析，再整体转成 JSON 交给日历页
 */
public class ProductDetailBean {

    /**
     * Null when the response has no data key, so callers must check it before calling any DataBean
     * getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int skuid;
        private int shopid;
        /**
         * 0 门票，3 餐饮，其他为商品
         */
        private int shoptype;
        private String title;
        private String shopname;
        private String shopimgurl;
        /**
         * Product-level price as a number, while each sellable day in showtimeList carries its own
         * price as a String.
         */
        private double price;
        /**
         * Like every list here, this is null rather than empty when the key is absent.
         */
        private List<String> imgs;
        private boolean isfavorites;
        private boolean isnk;
        /**
         * 1 当日票
         */
        private int istoday;
        /**
         * 当日停售时间 HH:mm:ss
         */
        private String stopsell;
        /**
         * 服务器时间 yyyy-MM-dd HH:mm:ss
         */
        private String servicetime;
        /**
         * "1" 实名制
         */
        private String isCredential;
        private String star;
        private String marketingscope;
        private int cmtcount;
        private String cmtgood;
        /**
         * Each sku has its own istoday and price, separate from the product-level values above.
         */
        private List<SkuListBean> skuList;
        private List<TimeIntervalListBean> timeIntervalList;
        private List<ShowtimeListBean> showtimeList;
        private List<ShowtimeListDtoBean> showtimeListDto;

        public int getId() {
            return id;
        }

        public int getSkuid() {
            return skuid;
        }

        public int getShopid() {
            return shopid;
        }

        /**
         * A missing shoptype reads as 0, the ticket value, so an incomplete response falls into
         * the ticket case.
         */
        public int getShoptype() {
            return shoptype;
        }

        public String getTitle() {
            return title;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopimgurl() {
            return shopimgurl;
        }

        public double getPrice() {
            return price;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public boolean isIsfavorites() {
            return isfavorites;
        }

        public boolean isIsnk() {
            return isnk;
        }

        public int getIstoday() {
            return istoday;
        }

        /**
         * Raw text in HH:mm:ss form, so a plain string compare only works while both sides keep
         * zero-padded two-digit fields, e.g. "09:00:00" sorts before "16:00:00".
         */
        public String getStopsell() {
            return stopsell;
        }

        public String getServicetime() {
            return servicetime;
        }

        /**
         * Compare with "1".equals(...) rather than ==, since the value is a parsed String and may
         * be null.
         */
        public String getIsCredential() {
            return isCredential;
        }

        public String getStar() {
            return star;
        }

        public String getMarketingscope() {
            return marketingscope;
        }

        public int getCmtcount() {
            return cmtcount;
        }

        public String getCmtgood() {
            return cmtgood;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public List<TimeIntervalListBean> getTimeIntervalList() {
            return timeIntervalList;
        }

        public List<ShowtimeListBean> getShowtimeList() {
            return showtimeList;
        }

        public List<ShowtimeListDtoBean> getShowtimeListDto() {
            return showtimeListDto;
        }

        public static class SkuListBean {
            private int id;
            private int istoday;
            private double price;

            public int getId() {
                return id;
            }

            public int getIstoday() {
                return istoday;
            }

            public double getPrice() {
                return price;
            }
        }

        /**
         * 入园时段
         */
        public static class TimeIntervalListBean {
            private String startTime;
            private String endTime;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * 可售日期：一天一条，月份从 1 开始，price 是当天价格
         */
        public static class ShowtimeListBean {
            private int showyear;
            /**
             * One-based, so java.util.Calendar needs showmonth - 1: a value of 3 maps to
             * Calendar.MARCH, which is 2.
             */
            private int showmonth;
            /**
             * The day of month is kept as text, so it must be parsed before building a date.
             */
            private String showdays;
            /**
             * Stock reads 0 both when it is sold out and when the key is missing.
             */
            private int stock;
            private String price;

            public int getShowyear() {
                return showyear;
            }

            public int getShowmonth() {
                return showmonth;
            }

            public String getShowdays() {
                return showdays;
            }

            public int getStock() {
                return stock;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * 旧版日期选择：按年分组，每月的可选日期以逗号分隔放在 name 中
         */
        public static class ShowtimeListDtoBean {
            private int showyear;
            /**
             * Each entry's name holds that month's selectable days joined by commas, so
             * "3,5,12".split(",") yields three entries.
             */
            private List<ShowmonthBean> showmonth;

            public int getShowyear() {
                return showyear;
            }

            public List<ShowmonthBean> getShowmonth() {
                return showmonth;
            }

            public static class ShowmonthBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
