/*
 * Plain data holder for one message entry, whose field names follow the snake_case keys in the
 * sample payload below. Two constructors build it for different uses: one fills the display and
 * routing fields of a received message, and the other records only a user code. Most fields have a
 * matching getter and setter and are not checked when set.
 */
package com.eltario.baseabilitysdk.event.message;

public class ContentMessageBean {

    /**
     *    "app_code":"null",
     *                         "id":"d94d2407-9a81-467a-8dca-6c0b34aff9df",
     *                         "title":"测试4（短信）",
     *                         "content":null,
     *                         "create_time":1534767941161,
     *                         "template_title":null,
     *                         "template_content":"asdasda",
     *                         "template_link":"",
     *                         "template_type":"0",
     *                         "file_url":"",
     *                         "app_logo":null,
     *                         "app_name":null,
     *                         "transfer_type":"1",
     *                         "cookiekey":"",
     *                         "domainname":"",
     *                         "jump_type":"1",
     *                         "jump_url":""
     */

    private String app_code;
    /**
     * Text fields match the sample keys one for one, and any of them may be null, as content,
     * template_title, app_logo and app_name are in the sample.
     */
    private String id;
    private String title;
    private String content;
    /**
     * Stored as long because sample values such as 1534767941161 are larger than the int maximum
     * of 2147483647.
     */
    private long create_time;
    private String template_title;
    private String template_content;
    private String template_link;
    /**
     * template_type, transfer_type and jump_type hold numeric codes as strings, such as "0" or "1"
     * in the sample, so compare them with equals rather than ==.
     */
    private String template_type;
    private String file_url;
    private String app_logo;
    private String app_name;
    private String transfer_type;
    private String cookiekey;
    private String domainname;
    private String jump_type;
    private String jump_url;

    /**
     * The fields from here on do not appear in the sample payload, and user_code is written only
     * by the single-argument constructor.
     */
    private String user_code;
    private int read_flag;//0  未读   1已读
    /**
     * Neither constructor sets this field; only setExtParameters writes it.
     */
    private String extParameters;
    private String handle_type;


    /**
     * Builds a received message from its display and routing values, and leaves template_title,
     * template_content, user_code and extParameters null until they are set. The argument order
     * differs from the field order, with read_flag first and handle_type last, and many String
     * arguments sit next to each other, so swapping two of them still compiles.
     */
    public ContentMessageBean(int read_flag, String app_code, String id, String title, String content, long create_time, String template_link, String template_type, String file_url, String app_logo, String app_name, String transfer_type, String cookiekey, String domainname, String jump_type, String jump_url, String handle_type) {
        this.read_flag = read_flag;
        this.app_code = app_code;
        this.id = id;
        this.title = title;
        this.content = content;
        this.create_time = create_time;
        this.template_link = template_link;
        this.template_type = template_type;
        this.file_url = file_url;
        this.app_logo = app_logo;
        this.app_name = app_name;
        this.transfer_type = transfer_type;
        this.cookiekey = cookiekey;
        this.domainname = domainname;
        this.jump_type = jump_type;
        this.jump_url = jump_url;
        this.handle_type = handle_type;
    }

    /**
     * Sets only user_code, so every other String stays null and create_time and read_flag stay 0,
     * which the read_flag note reads as unread.
     */
    public ContentMessageBean(String user_code) {
        this.user_code = user_code;
    }

    /**
     * Returns the raw flag, and nothing limits it to 0 or 1.
     */
    public int getRead_flag() {
        return read_flag;
    }

    public void setRead_flag(int read_flag) {
        this.read_flag = read_flag;
    }

    public String getApp_code() {
        return app_code;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * Any long is accepted here, including 0 or a negative value.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getTemplate_title() {
        return template_title;
    }

    public void setTemplate_title(String template_title) {
        this.template_title = template_title;
    }

    public String getTemplate_content() {
        return template_content;
    }

    public void setTemplate_content(String template_content) {
        this.template_content = template_content;
    }

    public String getTemplate_link() {
        return template_link;
    }

    public void setTemplate_link(String template_link) {
        this.template_link = template_link;
    }

    public String getTemplate_type() {
        return template_type;
    }

    public void setTemplate_type(String template_type) {
        this.template_type = template_type;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getCookiekey() {
        return cookiekey;
    }

    public void setCookiekey(String cookiekey) {
        this.cookiekey = cookiekey;
    }

    public String getDomainname() {
        return domainname;
    }

    public void setDomainname(String domainname) {
        this.domainname = domainname;
    }

    public String getJump_type() {
        return jump_type;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getHandle_type() {
        return handle_type;
    }

    public void setHandle_type(String handle_type) {
        this.handle_type = handle_type;
    }

    public String getExtParameters() {
        return extParameters;
    }

    public void setExtParameters(String extParameters) {
        this.extParameters = extParameters;
    }
}
