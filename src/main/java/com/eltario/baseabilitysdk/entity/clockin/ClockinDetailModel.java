/*
 * Models a response envelope with a numeric code, a message, an error code and a data object,
 * where the data holds ten named attendance groups such as shift, rest, late, early, missed,
 * outside, adjust and extra. Each group carries a type, a name, a remark and a child list; the
 * groups differ only in how precisely those last two parts are typed. Every class is read-only
 * through getters, and any field never assigned stays null.
 */
package com.eltario.baseabilitysdk.entity.clockin;

import java.util.List;

public class ClockinDetailModel {

    /**
     * code and error_code are Integers, so an unset value is null and unboxing it to int throws
     * NullPointerException.
     */
    private Integer code;
    private String msg;
    private DataBean data;
    private Integer error_code;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getError_code() {
        return error_code;
    }

    /**
     * Each of the ten getters returns null for a group that was never assigned, so callers check a
     * group before reading its fields.
     */
    public static class DataBean {

        private AvAtBean av_at;
        private AtBean at;
        private BanciBean banci;
        private RestBean rest;
        private LateBean late;
        private EarlyBean early;
        private MissBean miss;
        private OutsideBean outside;
        private AdjustBean adjust;
        private ExtraBean extra;

        public AvAtBean getAv_at() {
            return av_at;
        }

        public AtBean getAt() {
            return at;
        }

        public BanciBean getBanci() {
            return banci;
        }

        public RestBean getRest() {
            return rest;
        }

        public LateBean getLate() {
            return late;
        }

        public EarlyBean getEarly() {
            return early;
        }

        public MissBean getMiss() {
            return miss;
        }

        public OutsideBean getOutside() {
            return outside;
        }

        public AdjustBean getAdjust() {
            return adjust;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        /**
         * ChildData is List<?>, so its elements can only be read as Object; AtBean, OutsideBean,
         * AdjustBean and ExtraBean share this exact shape yet are separate types that cannot be
         * assigned to one another.
         */
        public static class AvAtBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<?> ChildData;

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            /**
             * Returns the stored list itself, so changes made through it alter this object.
             */
            public List<?> getChildData() {
                return ChildData;
            }

            public Integer getGroupType() {
                return GroupType;
            }
        }

        public static class AtBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<?> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<?> getChildData() {
                return ChildData;
            }
        }

        /**
         * One of three groups whose ChildData is typed as its own ChildDataBean list, so entries
         * are read as objects with a name, content and value.
         */
        public static class BanciBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<ChildDataBean> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<ChildDataBean> getChildData() {
                return ChildData;
            }

            /**
             * ChildContent and Value are plain Object, so callers test with instanceof before
             * casting; a wrong cast throws ClassCastException.
             */
            public static class ChildDataBean {

                private String ChildName;
                private Object ChildContent;
                private Object Value;

                public String getChildName() {
                    return ChildName;
                }

                public Object getChildContent() {
                    return ChildContent;
                }

                public Object getValue() {
                    return Value;
                }
            }
        }

        /**
         * Same fields as BanciBean, but a separate class.
         */
        public static class RestBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<ChildDataBean> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<ChildDataBean> getChildData() {
                return ChildData;
            }

            /**
             * A distinct nested type from BanciBean.ChildDataBean despite identical fields, so a
             * list of one cannot be passed where the other is expected.
             */
            public static class ChildDataBean {

                private String ChildName;
                private Object ChildContent;
                private Object Value;

                public String getChildName() {
                    return ChildName;
                }

                public Object getChildContent() {
                    return ChildContent;
                }

                public Object getValue() {
                    return Value;
                }
            }
        }

        /**
         * GroupRemark here is List<Integer> rather than a single Integer, so code reading remarks
         * across groups must branch on the group; EarlyBean shares this form.
         */
        public static class LateBean {

            private Integer GroupType;
            private String GroupName;
            private List<Integer> GroupRemark;
            private List<?> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public List<Integer> getGroupRemark() {
                return GroupRemark;
            }

            public List<?> getChildData() {
                return ChildData;
            }
        }

        /**
         * Identical in shape to LateBean, including the list-valued GroupRemark.
         */
        public static class EarlyBean {

            private Integer GroupType;
            private String GroupName;
            private List<Integer> GroupRemark;
            private List<?> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public List<Integer> getGroupRemark() {
                return GroupRemark;
            }

            public List<?> getChildData() {
                return ChildData;
            }
        }

        /**
         * Third group with a typed ChildData list, using its own ChildDataBean class.
         */
        public static class MissBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<ChildDataBean> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<ChildDataBean> getChildData() {
                return ChildData;
            }

            /**
             * Entries hold a name plus Object content and value; cast only after an instanceof
             * check, as for the other ChildDataBean classes.
             */
            public static class ChildDataBean {

                private String ChildName;
                private Object ChildContent;
                private Object Value;

                public String getChildName() {
                    return ChildName;
                }

                public Object getChildContent() {
                    return ChildContent;
                }

                public Object getValue() {
                    return Value;
                }
            }
        }

        /**
         * Same shape as AvAtBean, with an untyped ChildData list whose elements are read only as
         * Object.
         */
        public static class OutsideBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<?> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<?> getChildData() {
                return ChildData;
            }
        }

        /**
         * Also the untyped-list shape; its getters return the stored values unchanged, including
         * null.
         */
        public static class AdjustBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<?> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<?> getChildData() {
                return ChildData;
            }
        }

        /**
         * Last group in DataBean, again with an Integer remark and an untyped ChildData list.
         */
        public static class ExtraBean {

            private Integer GroupType;
            private String GroupName;
            private Integer GroupRemark;
            private List<?> ChildData;

            public Integer getGroupType() {
                return GroupType;
            }

            public String getGroupName() {
                return GroupName;
            }

            public Integer getGroupRemark() {
                return GroupRemark;
            }

            public List<?> getChildData() {
                return ChildData;
            }
        }
    }
}
