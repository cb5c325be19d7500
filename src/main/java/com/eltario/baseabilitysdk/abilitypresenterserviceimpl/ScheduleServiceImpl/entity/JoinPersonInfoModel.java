/*
 * Describes one group of participants: a status int, its description text, a count and the persons
 * as DepartmentModel entries. The list has no initializer, so it stays null until it is set.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.List;

public class JoinPersonInfoModel {
    private int person_status;
    private String status_desc;
    /**
     * person_num is stored separately from persons. Neither setter updates the other, so the count
     * can differ from persons.size().
     */
    private int person_num;
    /**
     * Unlike DayScheduleModel.list, this starts as null, so getPersons needs a null check when
     * nothing was set.
     */
    private List<DepartmentModel> persons;

    public int getPerson_status() {
        return person_status;
    }

    public void setPerson_status(int person_status) {
        this.person_status = person_status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public int getPerson_num() {
        return person_num;
    }

    public void setPerson_num(int person_num) {
        this.person_num = person_num;
    }

    public List<DepartmentModel> getPersons() {
        return persons;
    }

    public void setPersons(List<DepartmentModel> persons) {
        this.persons = persons;
    }
}
