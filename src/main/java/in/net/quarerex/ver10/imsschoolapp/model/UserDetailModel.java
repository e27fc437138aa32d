/*
 * Stores a large set of user, parent, staff, class, school and session values as flat fields, plus
 * arrays of nested records for classes, menus, linked students and merchants and one attendance
 * summary object. Every field is private and reached only through a getter and setter that store
 * or return the value as is, with no validation, copying or defaulting. The five nested record
 * types are non-static inner classes, so each instance is tied to an enclosing UserDetailModel.
 * Each type's toString joins its field values into one line of text under a fixed ClassPojo label.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * There is no constructor of its own, so the default no-argument constructor leaves every
 * reference field null, the Boolean flags null rather than false, and countryId at 0 until a
 * setter runs.
 */
public class UserDetailModel {
    /**
     * Parent names, emails, mobile numbers and image URLs are separate fields for each parent, and
     * nothing here ties them to any particular entry in multistudentlist.
     */
    private String fatherName;

    private String schoolSession;

    /**
     * This is a boxed Boolean, so it has three states: true, false, and null when never set. Any
     * caller that unboxes it into a plain boolean gets a NullPointerException on null; smsopt,
     * isSmsPushAdmin and isOnlinePayment behave the same way.
     */
    private Boolean isactivegps;

    /**
     * The date is held as raw text, as is dob, and no format is enforced here, so parsing and
     * handling of bad input belong to whoever reads it.
     */
    private String staff_DATEOFBIRTH;

    private String emailId;

    /**
     * This text form is held apart from fK_AdmissionSessionID, so setting one never updates the
     * other.
     */
    private String admissionSession;

    private String fatherEmailId;

    private String staffcode;

    /**
     * This flag-named field is a String, not a Boolean, as are isParent, isStudent and
     * isClassTeacher. Checks on them must compare text, and null means the value was never set.
     */
    private String isTransportUser;

    private String staff_FIRSTNAME;

    /**
     * This is a single nested object that stays null until setAttSummary runs, so code reading its
     * counts must check for null first.
     */
    private AttSummary attSummary;

    private String staffid;

    /**
     * Two accessor pairs read and write this one field: getfK_TranportID/setfK_TranportID and
     * getFK_TranportID/setFK_TranportID. A write through either name is seen by both getters. The
     * same sharing holds for fK_FeeSessionID, fK_SchoolSessionID and fK_AdmissionSessionID.
     */
    private String fK_TranportID;

    private String isParent;

    private String objectState;

    private String motherName;

    private String schoolAddress;

    /**
     * This field is kept apart from fK_SchoolSessionID and schoolSession, and no code here keeps
     * the three in step, so setting one leaves the others unchanged.
     */
    private String schoolsessionId;

    private String firstName;

    private String routeid;

    private String dob;

    private String pinCode;

    private String admissionNumber;

    private String motherEmailId;

    private String stateCode;

    /**
     * This is free text with no defined or checked values, and it is independent of the isParent,
     * isStudent and isClassTeacher strings.
     */
    private String userType;

    private String fK_FeeSessionID;

    private String lastName;

    private String gender;

    private String cityCode;

    private String staff_GENDER;

    private Boolean smsopt;

    private String className;

    /**
     * This is the only primitive field in the outer class, so it defaults to 0 rather than null,
     * and an unset country cannot be told apart from a real value of 0.
     */
    private int countryId;

    private String sectionName;

    private String webSite;

    private String studentId;

    private String staff_MIDDLENAME;

    private String schoolId;

    private String affiliationCode;

    private String formNumber;

    private String centerCode;

    /**
     * Phone numbers (contactNumber, homeContactNumber and the two parent mobiles) are Strings, so
     * leading zeros and symbols such as + are kept unchanged, and no format check is made.
     */
    private String contactNumber;

    private String schoolName;

    private String motherMobileNumber;

    private String isStudent;

    /**
     * The array fields classlist, menulist, multistudentlist and merchantlist are stored and
     * returned by reference. The setter keeps the caller's array and the getter hands back that
     * same array, so changing an element through either side changes this model. A null array and
     * an empty array remain distinct states.
     */
    private Classlist[] classlist;

    private String fK_SchoolSessionID;

    private String address;

    private String isClassTeacher;

    private String sectionId;

    private String fatherMobileNumber;

    private String staff_LASTNAME;

    private Menulist[] menulist;

    private String fK_AdmissionSessionID;

    private String homeContactNumber;

    private String device_token;

    /**
     * The accessors for this boxed flag drop the is prefix (getSmsPushAdmin/setSmsPushAdmin), in
     * the same way that isOnlinePayment uses getOnlinePayment/setOnlinePayment.
     */
    private Boolean isSmsPushAdmin;

    private String middleName;

    /**
     * Each element carries its own studentid, admissionno and studentname. These are separate from
     * the top-level studentId and admissionNumber fields, which are never filled from this array.
     */
    private Multistudentlist[] multistudentlist;

    /**
     * The five image URL fields are plain strings, with no check here that they are well formed.
     */
    private String imageUrl;

    private String fatherImageUrl;

    private String motherImageUrl;

    private String guardianImageUrl;

    private String attendantImageUrl;

    public Multistudentlist[] getMultistudentlist ()
    {
        return multistudentlist;
    }

    public void setMultistudentlist (Multistudentlist[] multistudentlist)
    {
        this.multistudentlist = multistudentlist;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getFatherImageUrl() {
        return fatherImageUrl;
    }

    public void setFatherImageUrl(String fatherImageUrl) {
        this.fatherImageUrl = fatherImageUrl;
    }

    public String getGuardianImageUrl() {
        return guardianImageUrl;
    }

    public void setGuardianImageUrl(String guardianImageUrl) {
        this.guardianImageUrl = guardianImageUrl;
    }

    public String getAttendantImageUrl() {
        return attendantImageUrl;
    }

    public void setAttendantImageUrl(String attendantImageUrl) {
        this.attendantImageUrl = attendantImageUrl;
    }

    public String getMotherImageUrl() {
        return motherImageUrl;
    }

    public void setMotherImageUrl(String motherImageUrl) {
        this.motherImageUrl = motherImageUrl;
    }

    /**
     * These two fields are declared after several methods, but their place in the source has no
     * effect on behaviour. Neither field appears in the outer toString output.
     */
    private Merchantlist[] merchantlist;

    private Boolean isOnlinePayment;

    public Merchantlist[] getMerchantlist() {
        return merchantlist;
    }

    public void setMerchantlist(Merchantlist[] merchantlist) {
        this.merchantlist = merchantlist;
    }

    /**
     * The stored boxed value is returned unchanged, so null comes back if setOnlinePayment was
     * never called.
     */
    public Boolean getOnlinePayment() {
        return isOnlinePayment;
    }

    /**
     * The assignment has no this. prefix because the parameter name onlinePayment differs from the
     * field name isOnlinePayment.
     */
    public void setOnlinePayment(Boolean onlinePayment) {
        isOnlinePayment = onlinePayment;
    }

    public AttSummary getAttSummary ()
    {
        return attSummary;
    }

    public void setAttSummary (AttSummary attSummary)
    {
        this.attSummary = attSummary;
    }

    public String getEmailId ()
    {
        return emailId;
    }

    public void setEmailId (String emailId)
    {
        this.emailId = emailId;
    }

    public String getAdmissionSession ()
    {
        return admissionSession;
    }

    public void setAdmissionSession (String admissionSession)
    {
        this.admissionSession = admissionSession;
    }

    public String getfK_TranportID ()
    {
        return fK_TranportID;
    }

    public void setfK_TranportID (String fK_TranportID)
    {
        this.fK_TranportID = fK_TranportID;
    }

    public String getPinCode ()
    {
        return pinCode;
    }

    public void setPinCode (String pinCode)
    {
        this.pinCode = pinCode;
    }

    public String getMotherEmailId ()
    {
        return motherEmailId;
    }

    public void setMotherEmailId (String motherEmailId)
    {
        this.motherEmailId = motherEmailId;
    }

    public String getfK_FeeSessionID ()
    {
        return fK_FeeSessionID;
    }

    public void setfK_FeeSessionID (String fK_FeeSessionID)
    {
        this.fK_FeeSessionID = fK_FeeSessionID;
    }

    public String getGender ()
    {
        return gender;
    }

    public void setGender (String gender)
    {
        this.gender = gender;
    }

    public String getClassName ()
    {
        return className;
    }

    public void setClassName (String className)
    {
        this.className = className;
    }

    public String getSectionName ()
    {
        return sectionName;
    }

    public void setSectionName (String sectionName)
    {
        this.sectionName = sectionName;
    }

    public String getStaff_MIDDLENAME ()
    {
        return staff_MIDDLENAME;
    }

    public void setStaff_MIDDLENAME (String staff_MIDDLENAME)
    {
        this.staff_MIDDLENAME = staff_MIDDLENAME;
    }

    public String getfK_SchoolSessionID ()
    {
        return fK_SchoolSessionID;
    }

    public void setfK_SchoolSessionID (String fK_SchoolSessionID)
    {
        this.fK_SchoolSessionID = fK_SchoolSessionID;
    }

    public String getAddress ()
    {
        return address;
    }

    public void setAddress (String address)
    {
        this.address = address;
    }

    public String getfK_AdmissionSessionID ()
    {
        return fK_AdmissionSessionID;
    }

    public void setfK_AdmissionSessionID (String fK_AdmissionSessionID)
    {
        this.fK_AdmissionSessionID = fK_AdmissionSessionID;
    }

    public String getHomeContactNumber ()
    {
        return homeContactNumber;
    }

    public void setHomeContactNumber (String homeContactNumber)
    {
        this.homeContactNumber = homeContactNumber;
    }

    public String getFirstName ()
    {
        return firstName;
    }

    public void setFirstName (String firstName)
    {
        this.firstName = firstName;
    }

    public String getStaffcode ()
    {
        return staffcode;
    }

    public void setStaffcode (String staffcode)
    {
        this.staffcode = staffcode;
    }

    public String getLastName ()
    {
        return lastName;
    }

    public void setLastName (String lastName)
    {
        this.lastName = lastName;
    }

    public String getFatherName ()
    {
        return fatherName;
    }

    public void setFatherName (String fatherName)
    {
        this.fatherName = fatherName;
    }

    public String getSchoolSession ()
    {
        return schoolSession;
    }

    public void setSchoolSession (String schoolSession)
    {
        this.schoolSession = schoolSession;
    }

    public Boolean getIsactivegps ()
    {
        return isactivegps;
    }

    public void setIsactivegps (Boolean isactivegps)
    {
        this.isactivegps = isactivegps;
    }

    public String getStaff_DATEOFBIRTH ()
    {
        return staff_DATEOFBIRTH;
    }

    public void setStaff_DATEOFBIRTH (String staff_DATEOFBIRTH)
    {
        this.staff_DATEOFBIRTH = staff_DATEOFBIRTH;
    }

    public String getFatherEmailId ()
    {
        return fatherEmailId;
    }

    public void setFatherEmailId (String fatherEmailId)
    {
        this.fatherEmailId = fatherEmailId;
    }

    public String getIsTransportUser ()
    {
        return isTransportUser;
    }

    public void setIsTransportUser (String isTransportUser)
    {
        this.isTransportUser = isTransportUser;
    }

    public String getStaff_FIRSTNAME ()
    {
        return staff_FIRSTNAME;
    }

    public void setStaff_FIRSTNAME (String staff_FIRSTNAME)
    {
        this.staff_FIRSTNAME = staff_FIRSTNAME;
    }

    public String getStaffid ()
    {
        return staffid;
    }

    public void setStaffid (String staffid)
    {
        this.staffid = staffid;
    }

    public String getFK_TranportID ()
    {
        return fK_TranportID;
    }

    public void setFK_TranportID (String fK_TranportID)
    {
        this.fK_TranportID = fK_TranportID;
    }

    public String getIsParent ()
    {
        return isParent;
    }

    public void setIsParent (String isParent)
    {
        this.isParent = isParent;
    }

    public String getObjectState ()
    {
        return objectState;
    }

    public void setObjectState (String objectState)
    {
        this.objectState = objectState;
    }

    public String getMotherName ()
    {
        return motherName;
    }

    public void setMotherName (String motherName)
    {
        this.motherName = motherName;
    }

    public String getSchoolAddress ()
    {
        return schoolAddress;
    }

    public void setSchoolAddress (String schoolAddress)
    {
        this.schoolAddress = schoolAddress;
    }

    public String getSchoolsessionId ()
    {
        return schoolsessionId;
    }

    public void setSchoolsessionId (String schoolsessionId)
    {
        this.schoolsessionId = schoolsessionId;
    }

    public String getRouteid ()
    {
        return routeid;
    }

    public void setRouteid (String routeid)
    {
        this.routeid = routeid;
    }

    public String getDob ()
    {
        return dob;
    }

    public void setDob (String dob)
    {
        this.dob = dob;
    }

    public String getAdmissionNumber ()
    {
        return admissionNumber;
    }

    public void setAdmissionNumber (String admissionNumber)
    {
        this.admissionNumber = admissionNumber;
    }

    public String getStateCode ()
    {
        return stateCode;
    }

    public void setStateCode (String stateCode)
    {
        this.stateCode = stateCode;
    }

    public String getUserType ()
    {
        return userType;
    }

    public void setUserType (String userType)
    {
        this.userType = userType;
    }

    public String getFK_FeeSessionID ()
    {
        return fK_FeeSessionID;
    }

    public void setFK_FeeSessionID (String fK_FeeSessionID)
    {
        this.fK_FeeSessionID = fK_FeeSessionID;
    }

    public String getCityCode ()
    {
        return cityCode;
    }

    public void setCityCode (String cityCode)
    {
        this.cityCode = cityCode;
    }

    public String getStaff_GENDER ()
    {
        return staff_GENDER;
    }

    public void setStaff_GENDER (String staff_GENDER)
    {
        this.staff_GENDER = staff_GENDER;
    }

    public Boolean getSmsopt() {
        return smsopt;
    }

    public void setSmsopt(Boolean smsopt) {
        this.smsopt = smsopt;
    }

    public int getCountryId ()
    {
        return countryId;
    }

    public void setCountryId (int countryId)
    {
        this.countryId = countryId;
    }

    public String getWebSite ()
    {
        return webSite;
    }

    public void setWebSite (String webSite)
    {
        this.webSite = webSite;
    }

    public String getStudentId ()
    {
        return studentId;
    }

    public void setStudentId (String studentId)
    {
        this.studentId = studentId;
    }

    public String getSchoolId ()
    {
        return schoolId;
    }

    public void setSchoolId (String schoolId)
    {
        this.schoolId = schoolId;
    }

    public String getAffiliationCode ()
    {
        return affiliationCode;
    }

    public void setAffiliationCode (String affiliationCode)
    {
        this.affiliationCode = affiliationCode;
    }

    public String getFormNumber ()
    {
        return formNumber;
    }

    public void setFormNumber (String formNumber)
    {
        this.formNumber = formNumber;
    }

    public String getCenterCode ()
    {
        return centerCode;
    }

    public void setCenterCode (String centerCode)
    {
        this.centerCode = centerCode;
    }

    public String getContactNumber ()
    {
        return contactNumber;
    }

    public void setContactNumber (String contactNumber)
    {
        this.contactNumber = contactNumber;
    }

    public String getSchoolName ()
    {
        return schoolName;
    }

    public void setSchoolName (String schoolName)
    {
        this.schoolName = schoolName;
    }

    public String getMotherMobileNumber ()
    {
        return motherMobileNumber;
    }

    public void setMotherMobileNumber (String motherMobileNumber)
    {
        this.motherMobileNumber = motherMobileNumber;
    }

    public String getIsStudent ()
    {
        return isStudent;
    }

    public void setIsStudent (String isStudent)
    {
        this.isStudent = isStudent;
    }

    /**
     * This returns the stored array itself, and null means no list was set, so iterate only after
     * a null check.
     */
    public Classlist[] getClasslist ()
    {
        return classlist;
    }

    public void setClasslist (Classlist[] classlist)
    {
        this.classlist = classlist;
    }

    public String getFK_SchoolSessionID ()
    {
        return fK_SchoolSessionID;
    }

    public void setFK_SchoolSessionID (String fK_SchoolSessionID)
    {
        this.fK_SchoolSessionID = fK_SchoolSessionID;
    }

    public String getIsClassTeacher ()
    {
        return isClassTeacher;
    }

    public void setIsClassTeacher (String isClassTeacher)
    {
        this.isClassTeacher = isClassTeacher;
    }

    public String getSectionId ()
    {
        return sectionId;
    }

    public void setSectionId (String sectionId)
    {
        this.sectionId = sectionId;
    }

    public String getFatherMobileNumber ()
    {
        return fatherMobileNumber;
    }

    public void setFatherMobileNumber (String fatherMobileNumber)
    {
        this.fatherMobileNumber = fatherMobileNumber;
    }

    public String getStaff_LASTNAME ()
    {
        return staff_LASTNAME;
    }

    public void setStaff_LASTNAME (String staff_LASTNAME)
    {
        this.staff_LASTNAME = staff_LASTNAME;
    }

    public Menulist[] getMenulist ()
    {
        return menulist;
    }

    public void setMenulist (Menulist[] menulist)
    {
        this.menulist = menulist;
    }

    public String getFK_AdmissionSessionID ()
    {
        return fK_AdmissionSessionID;
    }

    public void setFK_AdmissionSessionID (String fK_AdmissionSessionID)
    {
        this.fK_AdmissionSessionID = fK_AdmissionSessionID;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public Boolean getSmsPushAdmin() {
        return isSmsPushAdmin;
    }

    public void setSmsPushAdmin(Boolean smsPushAdmin) {
        isSmsPushAdmin = smsPushAdmin;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    /**
     * One string is built from nearly every field, in roughly declaration order. Null values print
     * as the word null, Boolean values as true or false, countryId as its number, and attSummary
     * through AttSummary.toString. The array fields are concatenated directly, so they show as the
     * array type and identity hash, not their elements. For example, with only countryId set to 5,
     * the text begins ClassPojo [fatherName = null, schoolSession = null and later contains
     * countryId = 5.
     */
    @Override
    public String toString() {
        return "ClassPojo [fatherName = " + fatherName + ", schoolSession = " + schoolSession + ", isactivegps = " + isactivegps + ", staff_DATEOFBIRTH = " + staff_DATEOFBIRTH + ", emailId = " + emailId + ", admissionSession = " + admissionSession + ", fatherEmailId = " + fatherEmailId + ", staffcode = " + staffcode + ", isTransportUser = " + isTransportUser + ", staff_FIRSTNAME = " + staff_FIRSTNAME + ", attSummary = " + attSummary + ", staffid = " + staffid + ", fK_TranportID = " + fK_TranportID + ", isParent = " + isParent + ", objectState = " + objectState + ", motherName = " + motherName + ", schoolAddress = " + schoolAddress + ", schoolsessionId = " + schoolsessionId + ", firstName = " + firstName + ", routeid = " + routeid + ", dob = " + dob + ", pinCode = " + pinCode + ", admissionNumber = " + admissionNumber + ", motherEmailId = " + motherEmailId + ", stateCode = " + stateCode + ", userType = " + userType + ", fK_FeeSessionID = " + fK_FeeSessionID + ", lastName = " + lastName + ", gender = " + gender + ", cityCode = " + cityCode + ", staff_GENDER = " + staff_GENDER + ", smsopt = " + smsopt + ", className = " + className + ", countryId = " + countryId + ", sectionName = " + sectionName + ", webSite = " + webSite + ", studentId = " + studentId + ", staff_MIDDLENAME = " + staff_MIDDLENAME + ", schoolId = " + schoolId + ", affiliationCode = " + affiliationCode + ", formNumber = " + formNumber + ", centerCode = " + centerCode + ", contactNumber = " + contactNumber + ", schoolName = " + schoolName + ", motherMobileNumber = " + motherMobileNumber + ", isStudent = " + isStudent + ", classlist = " + classlist + ", fK_SchoolSessionID = " + fK_SchoolSessionID + ", address = " + address + ", isClassTeacher = " + isClassTeacher + ", sectionId = " + sectionId + ", fatherMobileNumber = " + fatherMobileNumber + ", staff_LASTNAME = " + staff_LASTNAME + ", menulist = " + menulist + ", fK_AdmissionSessionID = " + fK_AdmissionSessionID + ", homeContactNumber = " + homeContactNumber + ", device_token = " + device_token + ", isSmsPushAdmin = " + isSmsPushAdmin + ", middleName = " + middleName+ ", multistudentlist = "+ multistudentlist +", imageUrl = "+ imageUrl + ", fatherImageUrl = "+ fatherImageUrl + ", motherImageUrl = "+ motherImageUrl + ", guardianImageUrl = "+ guardianImageUrl + ", attendantImageUrl = "+ attendantImageUrl + "]";
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing UserDetailModel, as in
     * outer.new Merchantlist(). Each instance keeps a reference to that outer object.
     */
    public class Merchantlist {

        /**
         * id and priority are ints, so unset values read as 0, while isactive is a boxed Boolean
         * that reads as null until it is set.
         */
        private int id;

        private String merchantdesc;

        /**
         * apioptions and apivalue are held as plain text, and nothing here parses or validates
         * them.
         */
        private String apioptions;

        private String apivalue;

        private int priority;

        private Boolean isactive;

        /**
         * This is held as text, and its format is not checked.
         */
        private String date1mod;

        @Override
        public String toString() {
            // The fields are joined under the fixed ClassPojo label. With only id set to 3, the
            // text begins ClassPojo [id = 3, merchantdesc = null, and priority prints as 0 because
            // it is an int.
            return "ClassPojo [id = " + id + ", merchantdesc = " + merchantdesc + ", apioptions = " + apioptions + ", apivalue = " + apivalue + ", isactive = " + isactive + ", priority = " + priority + ",isactive = "+isactive + ", date1mod = "+date1mod + "]";
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMerchantdesc() {
            return merchantdesc;
        }

        public void setMerchantdesc(String merchantdesc) {
            this.merchantdesc = merchantdesc;
        }

        public String getApioptions() {
            return apioptions;
        }

        public void setApioptions(String apioptions) {
            this.apioptions = apioptions;
        }

        public String getApivalue() {
            return apivalue;
        }

        public void setApivalue(String apivalue) {
            this.apivalue = apivalue;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * This returns the boxed value, which is null when unset. Menulist.getIsactive returns a
         * String instead, so the two getters are not interchangeable.
         */
        public Boolean getIsactive() {
            return isactive;
        }

        public void setIsactive(Boolean isactive) {
            this.isactive = isactive;
        }

        public String getDate1mod() {
            return date1mod;
        }

        public void setDate1mod(String date1mod) {
            this.date1mod = date1mod;
        }
    }

    /**
     * This non-static inner class holds one linked student's identifiers and name. Like the other
     * nested types, it needs an enclosing UserDetailModel to be created, and all three values are
     * free text with no format check.
     */
    public class Multistudentlist {
        private String admissionno;

        private String studentid;

        private String studentname;

        public String getStudentid ()
        {
            return studentid;
        }

        public void setStudentid (String studentid)
        {
            this.studentid = studentid;
        }

        public String getAdmissionno ()
        {
            return admissionno;
        }

        public void setAdmissionno (String admissionno)
        {
            this.admissionno = admissionno;
        }

        public String getStudentname ()
        {
            return studentname;
        }

        public void setStudentname (String studentname)
        {
            this.studentname = studentname;
        }

        @Override
        public String toString()
        {
            // studentid is printed first even though admissionno is declared first. For example,
            // studentid 12 and admissionno 7 with no name give ClassPojo [studentid = 12,
            // admissionno = 7, studentname = null].
            return "ClassPojo [studentid = "+studentid+", admissionno = "+admissionno+", studentname = "+studentname+"]";
        }
    }
    /**
     * This describes one menu entry. Every field is a String, including isvisible and isactive, so
     * visibility and activity checks must compare text and treat null as unset.
     */
    public class Menulist
    {
        private String isvisible;

        private String datelmod;

        /**
         * This identifier is kept as a String, so any numeric ordering or comparison needs the
         * caller to parse it first.
         */
        private String menumasterid;

        private String menuname;

        private String isactive;

        private String menutype;

        private String userid;

        public String getIsvisible() {
            return isvisible;
        }

        public void setIsvisible(String isvisible) {
            this.isvisible = isvisible;
        }

        public String getDatelmod ()
        {
            return datelmod;
        }

        public void setDatelmod (String datelmod)
        {
            this.datelmod = datelmod;
        }

        public String getMenumasterid ()
        {
            return menumasterid;
        }

        public void setMenumasterid (String menumasterid)
        {
            this.menumasterid = menumasterid;
        }

        public String getMenuname ()
        {
            return menuname;
        }

        public void setMenuname (String menuname)
        {
            this.menuname = menuname;
        }

        public String getIsactive ()
        {
            return isactive;
        }

        public void setIsactive (String isactive)
        {
            this.isactive = isactive;
        }

        public String getMenutype ()
        {
            return menutype;
        }

        public void setMenutype (String menutype)
        {
            this.menutype = menutype;
        }

        public String getUserid ()
        {
            return userid;
        }

        public void setUserid (String userid)
        {
            this.userid = userid;
        }

        @Override
        public String toString()
        {
            // All seven fields are joined in declaration order under the ClassPojo label, and
            // unset fields print as null.
            return "ClassPojo [isvisible = "+isvisible+", datelmod = "+datelmod+", menumasterid = "+menumasterid+", menuname = "+menuname+", isactive = "+isactive+", menutype = "+menutype+", userid = "+userid+"]";
        }
    }

    /**
     * This holds one class and section pairing. classSectionName is stored on its own and is never
     * built from className and sectionName, so the three can disagree if they are set separately.
     */
    public class Classlist
    {
        private String classId;

        private String className;

        private String classSectionName;

        /**
         * This is separate from the outer sectionId field, just as className here is separate from
         * the outer className, so setting one never changes the other.
         */
        private String sectionId;

        private String sectionName;

        public String getSectionName ()
        {
            return sectionName;
        }

        public void setSectionName (String sectionName)
        {
            this.sectionName = sectionName;
        }

        public String getClassId ()
        {
            return classId;
        }

        public void setClassId (String classId)
        {
            this.classId = classId;
        }

        public String getClassName ()
        {
            return className;
        }

        public void setClassName (String className)
        {
            this.className = className;
        }

        public String getSectionId ()
        {
            return sectionId;
        }

        public void setSectionId (String sectionId)
        {
            this.sectionId = sectionId;
        }

        public String getClassSectionName ()
        {
            return classSectionName;
        }

        public void setClassSectionName (String classSectionName)
        {
            this.classSectionName = classSectionName;
        }

        @Override
        public String toString()
        {
            // sectionName is printed first, then classId, className, sectionId and
            // classSectionName, which is not the declaration order.
            return "ClassPojo [sectionName = "+sectionName+", classId = "+classId+", className = "+className+", sectionId = "+sectionId+", classSectionName = "+classSectionName+"]";
        }
    }

    /**
     * This non-static inner class holds three text values. The day counts are Strings, so a caller
     * must parse them before doing arithmetic: totalDaysPresent "18" and totalDays "20" become 18
     * and 20 through Integer.parseInt, which throws NumberFormatException on null or non-digit
     * text.
     */
    public class AttSummary
    {
        /**
         * This is free text, and no set of allowed values is defined here.
         */
        private String currentDateAttendance;

        private String totalDays;

        private String totalDaysPresent;

        public String getCurrentDateAttendance ()
        {
            return currentDateAttendance;
        }

        public void setCurrentDateAttendance (String currentDateAttendance)
        {
            this.currentDateAttendance = currentDateAttendance;
        }

        public String getTotalDays ()
        {
            return totalDays;
        }

        public void setTotalDays (String totalDays)
        {
            this.totalDays = totalDays;
        }

        public String getTotalDaysPresent ()
        {
            return totalDaysPresent;
        }

        public void setTotalDaysPresent (String totalDaysPresent)
        {
            this.totalDaysPresent = totalDaysPresent;
        }

        @Override
        public String toString()
        {
            // The three values are reported in declaration order, and this text is what appears
            // for attSummary inside the outer toString.
            return "ClassPojo [currentDateAttendance = "+currentDateAttendance+", totalDays = "+totalDays+", totalDaysPresent = "+totalDaysPresent+"]";
        }
    }
}
