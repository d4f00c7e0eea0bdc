/*
 * Carries four lists in one answer: certified companies, certified people, and a tag list for each
 * to filter by. Company and Person reuse MicroAuthUser's fields unchanged, and PersonTag reuses
 * CompanyTag's, so each pair shares one shape and one set of accessors.
 */
package com.mirinix.hynet.model;

import java.util.List;

/**
 * Certified companies and people, with the tags to filter them. The tag classes are inner
 * classes, as the screen builds them through an instance.
 */
public class MicroContentModel extends Model {

    private MicroContent data;

    public MicroContent getData() {
        return data;
    }

    public void setData(MicroContent data) {
        this.data = data;
    }

    public static class MicroContent {

        private List<Company> company;
        private List<Person> person;
        private List<CompanyTag> company_tag;
        private List<PersonTag> person_tag;

        public List<Company> getCompany() {
            return company;
        }

        public void setCompany(List<Company> company) {
            this.company = company;
        }

        public List<Person> getPerson() {
            return person;
        }

        public void setPerson(List<Person> person) {
            this.person = person;
        }

        public List<CompanyTag> getCompany_tag() {
            return company_tag;
        }

        public void setCompany_tag(List<CompanyTag> company_tag) {
            this.company_tag = company_tag;
        }

        public List<PersonTag> getPerson_tag() {
            return person_tag;
        }

        public void setPerson_tag(List<PersonTag> person_tag) {
            this.person_tag = person_tag;
        }
    }

    /**
     * Adds nothing to MicroAuthUser and only gives the company list its own element type.
     */
    public static class Company extends MicroAuthUserModel.MicroAuthUser {
    }

    /**
     * Extends Company rather than MicroAuthUser, so a Person is also a Company and an instanceof
     * Company test matches both.
     */
    public static class Person extends Company {
    }

    /**
     * Not static, so creating one needs an enclosing instance, as in model.new CompanyTag(), and
     * each tag keeps a hidden reference to that MicroContentModel.
     */
    public class CompanyTag {

        private int id;
        private String name;
        /**
         * Starts false and holds the tag's selection state in the filter.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Inherits id, name and checked. As an inner class, it also needs an enclosing instance to be
     * built.
     */
    public class PersonTag extends CompanyTag {
    }
}
