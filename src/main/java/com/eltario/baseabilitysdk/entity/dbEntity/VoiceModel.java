/*
 * Holds a nested response as plain mutable objects: the outer object carries an error number, an
 * error message and a result, the result holds a list under bot_1, and each list entry carries the
 * user's latest text and intent, the bot's message, intent, action and dialogue state, a slot
 * table, sentiment tags and buttons. Nothing here parses, validates or copies a value; data comes
 * in only through the setters or a reflection-based mapper and goes out through the getters. Each
 * nested class is static, so any level can be built on its own without an enclosing instance.
 */
package com.eltario.baseabilitysdk.entity.dbEntity;

import java.util.List;

public class VoiceModel {

    /**
     * Primitive, so an unset error number reads as 0, and a 0 that was never set looks the same as
     * one that was.
     */
    private int errno;
    private String errmsg;
    /**
     * Null until set, so a caller must check it before calling getBot_1, or the chain throws
     * NullPointerException.
     */
    private ResultBean result;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The field has no annotation and keeps this exact spelling, so under a mapper that keys
         * on field names, renaming it changes which key fills it. The list may be null or empty,
         * and nothing here guards indexing into it.
         */
        private List<Bot1Bean> bot_1;

        public List<Bot1Bean> getBot_1() {
            return bot_1;
        }

        public void setBot_1(List<Bot1Bean> bot_1) {
            this.bot_1 = bot_1;
        }

        /**
         * One entry of the bot_1 list; every object field starts null and is set on its own, so a
         * partly filled entry is valid to hold and any getter may return null.
         */
        public static class Bot1Bean {

            private String user_id;
            private String user_latest_massage_id;
            private String user_latest_text;
            private String user_raw_query;
            /**
             * A nested object rather than a string, so the intent name and confidence are reached
             * through a second getter, after a null check on this one.
             */
            private UserLatestMessageIntentBean user_latest_message_intent;
            private String bot_message;
            private String bot_intent;
            private String action;
            private String dialogue_state;
            /**
             * Null when no slot table was set; even when it is set, each slot inside may still be
             * null.
             */
            private SlotsBean slots;
            /**
             * Strings are kept in list order as given, duplicates and an empty list included.
             */
            private List<String> sentiment;
            /**
             * The element type is a wildcard, so readers get elements only as Object and must
             * cast, and the setter accepts a list of any element type.
             */
            private List<?> buttons;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_latest_massage_id() {
                return user_latest_massage_id;
            }

            public void setUser_latest_massage_id(String user_latest_massage_id) {
                this.user_latest_massage_id = user_latest_massage_id;
            }

            public String getUser_latest_text() {
                return user_latest_text;
            }

            public void setUser_latest_text(String user_latest_text) {
                this.user_latest_text = user_latest_text;
            }

            public String getUser_raw_query() {
                return user_raw_query;
            }

            public void setUser_raw_query(String user_raw_query) {
                this.user_raw_query = user_raw_query;
            }

            public UserLatestMessageIntentBean getUser_latest_message_intent() {
                return user_latest_message_intent;
            }

            public void setUser_latest_message_intent(UserLatestMessageIntentBean user_latest_message_intent) {
                this.user_latest_message_intent = user_latest_message_intent;
            }

            public String getBot_message() {
                return bot_message;
            }

            public void setBot_message(String bot_message) {
                this.bot_message = bot_message;
            }

            public String getBot_intent() {
                return bot_intent;
            }

            public void setBot_intent(String bot_intent) {
                this.bot_intent = bot_intent;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getDialogue_state() {
                return dialogue_state;
            }

            public void setDialogue_state(String dialogue_state) {
                this.dialogue_state = dialogue_state;
            }

            public SlotsBean getSlots() {
                return slots;
            }

            public void setSlots(SlotsBean slots) {
                this.slots = slots;
            }

            public List<String> getSentiment() {
                return sentiment;
            }

            public void setSentiment(List<String> sentiment) {
                this.sentiment = sentiment;
            }

            public List<?> getButtons() {
                return buttons;
            }

            public void setButtons(List<?> buttons) {
                this.buttons = buttons;
            }

            /**
             * Intent record with a name, a numeric confidence and an old_name string, stored side
             * by side; nothing here links the two names.
             */
            public static class UserLatestMessageIntentBean {

                private String name;
                /**
                 * Primitive double, so an unset confidence reads as 0.0, the same as a reported
                 * zero; any double, negative or NaN included, is stored unchanged.
                 */
                private double confidence;
                private String old_name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getConfidence() {
                    return confidence;
                }

                public void setConfidence(double confidence) {
                    this.confidence = confidence;
                }

                public String getOld_name() {
                    return old_name;
                }

                public void setOld_name(String old_name) {
                    this.old_name = old_name;
                }
            }

            /**
             * Slot table with a fixed set of named slots plus requested_slot; supporting another
             * slot means adding a field with its getter and setter here.
             */
            public static class SlotsBean {

                /**
                 * Slot values are typed Object, so whatever a mapper or caller supplies is kept as
                 * is, whether string, number, map or list. A reader must test the runtime type
                 * before casting, and null means the slot was not set.
                 */
                private Object ConferenceRoomId;
                private Object ConfirmConference;
                private Object ConfirmFindPerson;
                private Object ConfirmMessage;
                private Object ConfirmPhone;
                private Object ConfirmSchedule;
                private Object ConfirmWeather;
                private Object Date;
                private Object EndTime;
                private Object Locate;
                private Object Order;
                private Object PersonName;
                private Object StartTime;
                private Object Title;
                /**
                 * The only slot field typed String; nothing here checks that its value names one
                 * of the Object slots above.
                 */
                private String requested_slot;

                public Object getConferenceRoomId() {
                    return ConferenceRoomId;
                }

                public void setConferenceRoomId(Object ConferenceRoomId) {
                    this.ConferenceRoomId = ConferenceRoomId;
                }

                public Object getConfirmConference() {
                    return ConfirmConference;
                }

                public void setConfirmConference(Object ConfirmConference) {
                    this.ConfirmConference = ConfirmConference;
                }

                public Object getConfirmFindPerson() {
                    return ConfirmFindPerson;
                }

                public void setConfirmFindPerson(Object ConfirmFindPerson) {
                    this.ConfirmFindPerson = ConfirmFindPerson;
                }

                public Object getConfirmMessage() {
                    return ConfirmMessage;
                }

                public void setConfirmMessage(Object ConfirmMessage) {
                    this.ConfirmMessage = ConfirmMessage;
                }

                public Object getConfirmPhone() {
                    return ConfirmPhone;
                }

                public void setConfirmPhone(Object ConfirmPhone) {
                    this.ConfirmPhone = ConfirmPhone;
                }

                public Object getConfirmSchedule() {
                    return ConfirmSchedule;
                }

                public void setConfirmSchedule(Object ConfirmSchedule) {
                    this.ConfirmSchedule = ConfirmSchedule;
                }

                public Object getConfirmWeather() {
                    return ConfirmWeather;
                }

                public void setConfirmWeather(Object ConfirmWeather) {
                    this.ConfirmWeather = ConfirmWeather;
                }

                public Object getDate() {
                    return Date;
                }

                public void setDate(Object Date) {
                    this.Date = Date;
                }

                public Object getEndTime() {
                    return EndTime;
                }

                public void setEndTime(Object EndTime) {
                    this.EndTime = EndTime;
                }

                public Object getLocate() {
                    return Locate;
                }

                public void setLocate(Object Locate) {
                    this.Locate = Locate;
                }

                public Object getOrder() {
                    return Order;
                }

                public void setOrder(Object Order) {
                    this.Order = Order;
                }

                public Object getPersonName() {
                    return PersonName;
                }

                public void setPersonName(Object PersonName) {
                    this.PersonName = PersonName;
                }

                public Object getStartTime() {
                    return StartTime;
                }

                public void setStartTime(Object StartTime) {
                    this.StartTime = StartTime;
                }

                public Object getTitle() {
                    return Title;
                }

                public void setTitle(Object Title) {
                    this.Title = Title;
                }

                public String getRequested_slot() {
                    return requested_slot;
                }

                public void setRequested_slot(String requested_slot) {
                    this.requested_slot = requested_slot;
                }
            }
        }
    }

}
