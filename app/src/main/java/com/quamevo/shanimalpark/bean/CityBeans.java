/*
 * Three-level place tree: provinces hold cities and cities hold areas, each with a code and a
 * name. Each level's toString returns only its name, which is what a picker that renders items
 * through toString displays.
 */
package com.quamevo.shanimalpark.bean;

import java.util.List;

/**
 * 省市区（getplaces），滚轮显示各级的名称
 */
public class CityBeans {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pcode;
        private String pname;
        private List<CitysBean> citys;

        public String getPcode() {
            return pcode;
        }

        public String getPname() {
            return pname;
        }

        public List<CitysBean> getCitys() {
            return citys;
        }

        @Override
        public String toString() {
            // Returns the field as it is, null included.
            return pname;
        }

        public static class CitysBean {

            private String ccode;
            private String cname;
            private List<AreasBean> areas;

            public String getCcode() {
                return ccode;
            }

            public String getCname() {
                return cname;
            }

            public List<AreasBean> getAreas() {
                return areas;
            }

            @Override
            public String toString() {
                return cname;
            }

            public static class AreasBean {

                private String acode;
                private String aname;

                public String getAcode() {
                    return acode;
                }

                public String getAname() {
                    return aname;
                }

                @Override
                public String toString() {
                    // The third level works the same way: the name alone, without the code.
                    return aname;
                }
            }
        }
    }
}
