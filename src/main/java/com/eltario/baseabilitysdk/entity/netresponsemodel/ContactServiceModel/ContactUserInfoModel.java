/*
 * Holds one contact's profile as thirty-four String fields and two int fields, each with a plain
 * getter and setter, plus a toString that prints them all on one line. The field names copy the
 * snake_case keys in the block comment, so anything that fills or reads this object by key depends
 * on that exact spelling. No method validates, trims or converts a value: each setter stores what
 * it is given, null included. Since every field is a String or an int, a whole instance can be
 * written through java.io serialization.
 */
package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

import java.io.Serializable;

/**
 * The key list gives 0 as the sample for is_friend and is_activate and string for everything else,
 * which matches those two being the only int fields.
 */
public class ContactUserInfoModel implements Serializable {

    /**
     * user_img : string
     * user_name : string
     * user_code : string
     * sex : string
     * national : string
     * idcard : string
     * top_manager : string
     * age : string
     * work_date : string
     * join_date : string
     * user_email : string
     * user_phone : string
     * office : string
     * office_number : string
     * politics : string
     * education : string
     * degree : string
     * dept_name : string
     * dept_id : string
     * position : string
     * grade : string
     * leader_flag : string
     * person_id : string
     * im_accid : string
     * company_name : string
     * is_friend : 0
     * status_desc : string
     * status_img : string
     * badge_img_url : string
     * badge_name : string
     * tenant_code : string
     * emp_no : string
     * work_area : string
     * org_hierarchy : string
     * job_station : string
     * is_activate : 0
     */

    private String user_img;
    private String user_name;
    private String user_code;
    private String sex;
    private String national;
    private String idcard;
    private String top_manager;
    /**
     * Age is kept as text like the other fields, so any arithmetic needs a parse first, and a
     * non-numeric value is stored without complaint.
     */
    private String age;
    /**
     * Dates are raw strings with no format check; comparing or sorting them means parsing them
     * into a date type first.
     */
    private String work_date;
    private String join_date;
    private String user_email;
    private String user_phone;
    private String office;
    private String office_number;
    private String politics;
    private String education;
    private String degree;
    private String dept_name;
    /**
     * dept_id is declared next to dept_name, but its getter and setter sit near the end of the
     * class, after the work_area pair.
     */
    private String dept_id;
    private String position;
    private String grade;
    /**
     * A String rather than a boolean, so callers must compare its text; null and an empty string
     * stay distinct.
     */
    private String leader_flag;
    private String person_id;
    private String im_accid;
    private String company_name;
    /**
     * An int rather than a boolean: any value can be stored, and an instance whose setter was
     * never called reports 0.
     */
    private int is_friend;
    private String status_desc;
    private String status_img;
    private String badge_img_url;
    private String badge_name;
    private String tenant_code;
    private String emp_no;
    private String work_area;
    private String org_hierarchy;
    private String job_station;
    /**
     * Same as is_friend: any int is accepted, and the value is 0 until setIs_activate is called.
     */
    private int is_activate;

    /**
     * Accessors do not follow field order; the status_desc pair comes first although its field is
     * declared after is_friend.
     */
    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    /**
     * Every String getter in this class returns null for a field that was never set, since no
     * field has an initializer.
     */
    public String getUser_img() {
        return user_img;
    }

    /**
     * Setters keep the reference they are given with no trimming or checking, so an empty string
     * and null both pass through unchanged.
     */
    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNational() {
        return national;
    }

    public void setNational(String national) {
        this.national = national;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getTop_manager() {
        return top_manager;
    }

    public void setTop_manager(String top_manager) {
        this.top_manager = top_manager;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getOffice() {
        return office;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getOffice_number() {
        return office_number;
    }

    public void setOffice_number(String office_number) {
        this.office_number = office_number;
    }

    public String getPolitics() {
        return politics;
    }

    public void setPolitics(String politics) {
        this.politics = politics;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getLeader_flag() {
        return leader_flag;
    }

    public void setLeader_flag(String leader_flag) {
        this.leader_flag = leader_flag;
    }

    public String getPerson_id() {
        return person_id;
    }

    public void setPerson_id(String person_id) {
        this.person_id = person_id;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    /**
     * Returns 0 when setIs_friend was never called.
     */
    public int getIs_friend() {
        return is_friend;
    }

    /**
     * Accepts any int, not only 0 or 1; nothing here restricts the range.
     */
    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getStatus_img() {
        return status_img;
    }

    public void setStatus_img(String status_img) {
        this.status_img = status_img;
    }

    public String getBadge_img_url() {
        return badge_img_url;
    }

    public void setBadge_img_url(String badge_img_url) {
        this.badge_img_url = badge_img_url;
    }

    public String getBadge_name() {
        return badge_name;
    }

    public void setBadge_name(String badge_name) {
        this.badge_name = badge_name;
    }

    public String getTenant_code() {
        return tenant_code;
    }

    public void setTenant_code(String tenant_code) {
        this.tenant_code = tenant_code;
    }

    public String getEmp_no() {
        return emp_no;
    }

    public void setEmp_no(String emp_no) {
        this.emp_no = emp_no;
    }

    public String getWork_area() {
        return work_area;
    }

    public void setWork_area(String work_area) {
        this.work_area = work_area;
    }

    /**
     * Pairs with the dept_id field declared near the top of the class.
     */
    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getOrg_hierarchy() {
        return org_hierarchy;
    }

    public void setOrg_hierarchy(String org_hierarchy) {
        this.org_hierarchy = org_hierarchy;
    }

    public String getJob_station() {
        return job_station;
    }

    public void setJob_station(String job_station) {
        this.job_station = job_station;
    }

    public int getIs_activate() {
        return is_activate;
    }

    /**
     * Stores any int unchanged; there is no range check.
     */
    public void setIs_activate(int is_activate) {
        this.is_activate = is_activate;
    }

    /**
     * Concatenates each field in declaration order into one line. String values are wrapped in
     * single quotes and a null one prints as 'null', while the two int fields print bare. Example:
     * with user_name set to "x", is_friend set to 1 and nothing else set, the output contains
     * user_name='x', user_code='null' and is_friend=1, and ends with is_activate=0}.
     */
    @Override
    public String toString() {
        // Each field is its own + term, so a new field appears in the output only if a term is
        // added here, and removing one here leaves the field itself untouched.
        return "ContactUserInfoModel{" +
                "user_img='" + user_img + '\'' +
                ", user_name='" + user_name + '\'' +
                ", user_code='" + user_code + '\'' +
                ", sex='" + sex + '\'' +
                ", national='" + national + '\'' +
                ", idcard='" + idcard + '\'' +
                ", top_manager='" + top_manager + '\'' +
                ", age='" + age + '\'' +
                ", work_date='" + work_date + '\'' +
                ", join_date='" + join_date + '\'' +
                ", user_email='" + user_email + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", office='" + office + '\'' +
                ", office_number='" + office_number + '\'' +
                ", politics='" + politics + '\'' +
                ", education='" + education + '\'' +
                ", degree='" + degree + '\'' +
                ", dept_name='" + dept_name + '\'' +
                ", dept_id='" + dept_id + '\'' +
                ", position='" + position + '\'' +
                ", grade='" + grade + '\'' +
                ", leader_flag='" + leader_flag + '\'' +
                ", person_id='" + person_id + '\'' +
                ", im_accid='" + im_accid + '\'' +
                ", company_name='" + company_name + '\'' +
                ", is_friend=" + is_friend +
                ", status_desc='" + status_desc + '\'' +
                ", status_img='" + status_img + '\'' +
                ", badge_img_url='" + badge_img_url + '\'' +
                ", badge_name='" + badge_name + '\'' +
                ", tenant_code='" + tenant_code + '\'' +
                ", emp_no='" + emp_no + '\'' +
                ", work_area='" + work_area + '\'' +
                ", org_hierarchy='" + org_hierarchy + '\'' +
                ", job_station='" + job_station + '\'' +
                ", is_activate=" + is_activate +
                '}';
    }
}
