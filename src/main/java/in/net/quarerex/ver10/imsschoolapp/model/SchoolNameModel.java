/*
 * Wraps an array of school rows, each an inner Table object holding one school's codes, address,
 * contacts, sessions and paths. The outer class only stores and returns the array reference, so a
 * caller that changes the returned array or its rows changes this object too. Table is a
 * non-static inner class, so each Table instance is tied to an enclosing SchoolNameModel and can
 * only be built through one, as in outer.new Table().
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * Reusable class for handling SchoolNameModel
 *
 * data fields : table
 *
  */

public class SchoolNameModel
{
    /**
     * Starts as null until setTable runs, so readers should check for null as well as for a
     * zero-length array before indexing.
     */
    private Table[] table;

    /**
     * table getter setter method
     */
    public Table[] getTable ()
    {
        return table;
    }

    public void setTable (Table[] table)
    {
        this.table = table;
    }


    /**
     * to string method
     * @return String
     */
    @Override
    public String toString()
    {
        // Concatenating the array prints its type and identity hash, not the rows; call toString
        // on each Table to see their contents.
        return "ClassPojo [table = "+table+"]";
    }

    /**
     * One school row; when not set, int fields default to 0 and String fields to null, so an unset
     * schoolId reads as 0.
     */
    public class Table
    {
        private int stateCode;

        private String affiliationCode;

        private String centerCode;

        private String address;

        private String webSite;

        private int schoolId;

        /**
         * pinCode is a String while the state and city codes are ints, so a pin code keeps any
         * leading zero, whereas a code like 07 stored in stateCode becomes 7.
         */
        private String pinCode;

        private String schoolPrefix;

        private int countryId;

        private String fixedAddressType;

        private int cityCode;

        /**
         * schoolSession and admissionSession are independent strings; nothing here checks that
         * they match or follow a format.
         */
        private String schoolSession;

        private String admissionSession;

        private String schoolName;

        /**
         * Kept as text, so separators and a leading plus or zero survive exactly as stored.
         */
        private String contactNumber;

        private String sitePath;

        public int getSchoolId ()
        {
            return schoolId;
        }

        public void setSchoolId (int schoolId)
        {
            this.schoolId = schoolId;
        }


        public String getSchoolName ()
        {
            return schoolName;
        }

        public void setSchoolName (String schoolName)
        {
            this.schoolName = schoolName;
        }

        public String getCenterCode ()
        {
            return centerCode;
        }

        public void setCenterCode (String centerCode)
        {
            this.centerCode = centerCode;
        }

        public String getAffiliationCode ()
        {
            return affiliationCode;
        }

        public void setAffiliationCode (String affiliationCode)
        {
            this.affiliationCode = affiliationCode;
        }

        public int getCityCode ()
        {
            return cityCode;
        }

        public void setCityCode (int cityCode)
        {
            this.cityCode = cityCode;
        }

        public String getAdmissionSession ()
        {
            return admissionSession;
        }

        public void setAdmissionSession (String admissionSession)
        {
            this.admissionSession = admissionSession;
        }


        public int getStateCode ()
        {
            return stateCode;
        }

        public void setStateCode (int stateCode)
        {
            this.stateCode = stateCode;
        }

        public String getAddress ()
        {
            return address;
        }

        public void setAddress (String address)
        {
            this.address = address;
        }


        public String getPinCode ()
        {
            return pinCode;
        }

        public void setPinCode (String pinCode)
        {
            this.pinCode = pinCode;
        }

        public String getContactNumber ()
        {
            return contactNumber;
        }

        public void setContactNumber (String contactNumber)
        {
            this.contactNumber = contactNumber;
        }

        public String getWebSite ()
        {
            return webSite;
        }

        public void setWebSite (String webSite)
        {
            this.webSite = webSite;
        }

        public int getCountryId ()
        {
            return countryId;
        }

        public void setCountryId (int countryId)
        {
            this.countryId = countryId;
        }

        public String getFixedAddressType() {
            return fixedAddressType;
        }

        public void setFixedAddressType(String fixedAddressType) {
            this.fixedAddressType = fixedAddressType;
        }

        public String getSchoolSession() {
            return schoolSession;
        }

        public void setSchoolSession(String schoolSession) {
            this.schoolSession = schoolSession;
        }

        public String getSitePath() {
            return sitePath;
        }

        public void setSitePath(String sitePath) {
            this.sitePath = sitePath;
        }

        public String getSchoolPrefix() {
            return schoolPrefix;
        }

        public void setSchoolPrefix(String schoolPrefix) {
            this.schoolPrefix = schoolPrefix;
        }


        @Override
        public String toString()
        {
            // Lists all sixteen Table fields after the label ClassPojo; the int fields print as
            // numbers, so an unset code shows as 0 rather than null.
            return "ClassPojo [schoolId = "+schoolId+", schoolName = "+schoolName+", centerCode = "+centerCode+", affiliationCode = "+affiliationCode+",cityCode = "+cityCode+",admissionSession = "+admissionSession+",stateCode = "+stateCode+",address = "+address+",pinCode = "+pinCode+",contactNumber = "+contactNumber+",webSite = "+webSite+",countryId = "+countryId+",fixedAddressType = "+fixedAddressType+",schoolSession = "+schoolSession+",sitePath = "+sitePath+", schoolPrefix = "+schoolPrefix+"]";
        }
    }
}
