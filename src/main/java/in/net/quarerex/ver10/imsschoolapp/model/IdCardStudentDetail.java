/*
 * Carries the data shown on a student identity card as an array of rows, each row holding card,
 * student and session ids, admission number, name, birth date, blood group, a three-part address
 * with pincode, class and section, parent names and mobiles, route and stoppage names, an
 * emergency number, image data and a last-updated stamp. The outer class only stores and returns
 * the array, and the inner row class stores and returns each value unchanged. Nothing is parsed or
 * checked, so dates, phone numbers and the pincode stay as the text they were given.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class IdCardStudentDetail {
    /**
     * Stored by reference, not copied, and null until setTable runs, so callers must check for
     * null before iterating.
     */
    private Table[] table;

    public Table[] getTable() {
        return table;
    }

    public void setTable(Table[] table) {
        this.table = table;
    }

    @Override
    public String toString() {
        // An array concatenated into a string shows its type and identity hash, not its rows, so
        // this output does not list the students.
        return "ClassPojo [table = " + table + "]";
    }

    /**
     * Being a non-static inner class, a row can only be created through an enclosing
     * IdCardStudentDetail instance, as in detail.new Table().
     */
    public class Table {

        /**
         * The three ids are the row's only ints and read as 0 when never set; every other field
         * reads as null.
         */
        private int studentCardId;

        private int fK_StudentId;

        private int sessionId;

        private String admissionNo;

        private String studentName;

        /**
         * The birth date and lastUpdated are plain strings, so their format is whatever the source
         * supplied, and comparing them is a text comparison, not a date comparison.
         */
        private String dateofBirth;

        private String bloodGroup;

        private String hsAddress;

        private String colonyAddress;

        private String stateAddress;

        /**
         * Kept as a string rather than a number, so leading zeros and any non-digit characters
         * survive unchanged.
         */
        private String pincode;

        private String className;

        private String sectionName;

        private String fatherName;

        /**
         * Mobile numbers are strings for the same reason; the accessors getfMobile and setfMobile
         * keep a lowercase f after get and set, as getmMobile does for the mother's number.
         */
        private String fMobile;

        private String motherName;

        private String mMobile;

        private String routeName;

        private String stoppageName;

        private String emergencyNumber;

        /**
         * Stored and returned as text with no decoding here; the row's toString includes it in
         * full, so the printed string grows with the image.
         */
        private String imageData;

        private String lastUpdated;


        public int getStudentCardId() {
            return studentCardId;
        }

        public void setStudentCardId(int studentCardId) {
            this.studentCardId = studentCardId;
        }

        public int getfK_StudentId() {
            return fK_StudentId;
        }

        public void setfK_StudentId(int fK_StudentId) {
            this.fK_StudentId = fK_StudentId;
        }

        public int getSessionId() {
            return sessionId;
        }

        public void setSessionId(int sessionId) {
            this.sessionId = sessionId;
        }

        public String getAdmissionNo() {
            return admissionNo;
        }

        public void setAdmissionNo(String admissionNo) {
            this.admissionNo = admissionNo;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getDateofBirth() {
            return dateofBirth;
        }

        public void setDateofBirth(String dateofBirth) {
            this.dateofBirth = dateofBirth;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

        public void setBloodGroup(String bloodGroup) {
            this.bloodGroup = bloodGroup;
        }

        public String getHsAddress() {
            return hsAddress;
        }

        public void setHsAddress(String hsAddress) {
            this.hsAddress = hsAddress;
        }

        public String getColonyAddress() {
            return colonyAddress;
        }

        public void setColonyAddress(String colonyAddress) {
            this.colonyAddress = colonyAddress;
        }

        public String getStateAddress() {
            return stateAddress;
        }

        public void setStateAddress(String stateAddress) {
            this.stateAddress = stateAddress;
        }

        public String getPincode() {
            return pincode;
        }

        public void setPincode(String pincode) {
            this.pincode = pincode;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getFatherName() {
            return fatherName;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }

        public String getfMobile() {
            return fMobile;
        }

        public void setfMobile(String fMobile) {
            this.fMobile = fMobile;
        }

        public String getMotherName() {
            return motherName;
        }

        public void setMotherName(String motherName) {
            this.motherName = motherName;
        }

        public String getmMobile() {
            return mMobile;
        }

        public void setmMobile(String mMobile) {
            this.mMobile = mMobile;
        }

        public String getRouteName() {
            return routeName;
        }

        public void setRouteName(String routeName) {
            this.routeName = routeName;
        }

        public String getStoppageName() {
            return stoppageName;
        }

        public void setStoppageName(String stoppageName) {
            this.stoppageName = stoppageName;
        }

        public String getEmergencyNumber() {
            return emergencyNumber;
        }

        public void setEmergencyNumber(String emergencyNumber) {
            this.emergencyNumber = emergencyNumber;
        }

        public String getImageData() {
            return imageData;
        }

        public void setImageData(String imageData) {
            this.imageData = imageData;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }

        public void setLastUpdated(String lastUpdated) {
            this.lastUpdated = lastUpdated;
        }

        @Override
        public String toString() {
            // Prints all twenty-two row fields in declaration order under the fixed ClassPojo
            // label; null strings print as "null" and unset ids as 0.
            return "ClassPojo [studentCardId = " + studentCardId + ", fK_StudentId = " + fK_StudentId + ", sessionId = " + sessionId + ", admissionNo = " + admissionNo + ", studentName = " + studentName + ", dateofBirth = " + dateofBirth + ", bloodGroup = " + bloodGroup + ", hsAddress = " + hsAddress + ", colonyAddress = " + colonyAddress + ", stateAddress = " + stateAddress + ", pincode = " + pincode + ", className = " + className + ", sectionName = " + sectionName + ", fatherName = " + fatherName + ", fMobile = " + fMobile + ", motherName = " + motherName + ", mMobile = " + mMobile + ", routeName = " + routeName + ", stoppageName = " + stoppageName + ", emergencyNumber = " + emergencyNumber + ", imageData = " + imageData + ", lastUpdated = " + lastUpdated + "]";
        }
    }

}
