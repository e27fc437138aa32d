/*
 * Holds one student's record as a mutable set of String fields, each reached through a plain
 * getter and setter pair with no logic between them. Nothing is computed, checked or converted:
 * ids, names, dates, times, incomes and yes-or-no style values all stay exactly as the text they
 * were given, and unset fields stay null. Callers fill an instance through setters in any order
 * and read it back through getters, and no call depends on another having run first. toString
 * joins the fields into one line of name = value pairs, and equality falls back to Object identity
 * because neither equals nor hashCode is overridden.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * No constructor is declared, so Java supplies the public no-argument one and every field starts
 * as null, with no initializers anywhere; a reader of a field that was never set gets null, not an
 * empty string. The instance has no synchronization, so sharing one across threads while setters
 * run needs coordination outside this class. Two instances holding identical text are still
 * unequal under equals, and they hash differently, because both methods come from Object.
 */
public class StudentdetailModel {
    /**
     * Kept apart from firstName, middleName and lastName; setting the parts never rebuilds this
     * value and setting this never splits it, so code that edits one side must update the other
     * itself or the two will disagree.
     */
    private String studentName;

    private String fatherName;
    /**
     * Free text; no set of allowed values is checked here, so any string, including empty, is
     * stored and returned as is.
     */
    private String gender;
    private String motherName;
    /**
     * Held as text rather than a number, so leading zeros survive and comparisons are by
     * characters: "09" and "9" are different values, and sorting "10" before "9" is what String
     * ordering gives.
     */
    private String admissionNumber;
    private String formNumber;
    /**
     * Stands alone beside sessionStartDate and sessionEndDate; none of the three is derived from
     * the others, so changing the dates leaves this value as it was.
     */
    private String sessionValue;
    /**
     * cityName and fK_CityId are stored independently; nothing keeps a name and its id in step, so
     * a caller that changes one must set the matching other or readers will see a mismatched pair.
     */
    private String cityName;
    private String stateName;
    private String categoryDesc;
    private String bloodGroupDesc;
    private String sportactivityname;
    private String clubname;
    /**
     * Paired with routeID only by convention; the class never looks one up from the other, and
     * either may be null while the other is set.
     */
    private String routeName;


    /**
     * Raw text with no parsing or format check, so any date layout is accepted, and ordering by
     * this value compares characters, not calendar dates.
     */
    private String dateOfBirth;
    /**
     * Independent of classname and fK_ClassSectionId; setting an id here does not fill or clear
     * the name, and the reverse holds too.
     */
    private String classid;

    private String colony;
    private String pinCode;
    /**
     * Stored and returned untouched; the class never builds, checks or fetches this address, so an
     * empty or malformed value only shows up in whatever code uses it.
     */
    private String imageUrl;

    /**
     * One of three stoppage values beside stoppageID and stoppageName, plus fK_RouteStoppageId
     * further down; each is set on its own and none is filled from another.
     */
    private String stoppageValue;

    private String schoolName;
    private String sectionname;
    private String classname;
    private String streamName;
    private String studentId;
    private String studentType;
    private String routeID;
    /**
     * Like the other is-prefixed fields, this is a String rather than a boolean, so the class
     * accepts any text and does no true or false conversion; callers must agree among themselves
     * on the values they store.
     */
    private String isStaffWard;

    private String isFatherAlumni;
    private String isMotherAlumni;
    /**
     * The Per-suffixed fields form a second address group beside address, cityName, stateName,
     * colony and pinCode; the class never copies one group into the other, so filling one leaves
     * the other null.
     */
    private String addressPer;
    private String cityNamePer;
    private String stateNamePer;
    private String pinCodePer;
    private String lastName;
    private String housename;
    private String colonyPer;
    private String firstName;
    private String stoppageID;
    private String stoppageName;
    private String emailId;
    /**
     * Its accessors are getFK_StudentStatusId and setFK_StudentStatusId, with a capital F, so the
     * accessor name and field name differ in case at the first letter.
     */
    private String fK_StudentStatusId;
    private String address;
    private String bloodGroupId;
    private String isTransportUser;

    private String prevSchoolName;
    private String prevClass;
    private String lastClass;
    /**
     * isFirstChild and firstChild are two separate fields with separate accessors; setting one has
     * no effect on the other.
     */
    private String isFirstChild;
    private String isStayGuardian;
    private String admissionDate;
    /**
     * Sits beside colonyPer and fK_ColonyIdPer; the class does not decide which of them applies,
     * it simply holds all three.
     */
    private String otherColonyPer;

    /**
     * Separate from formNumber; the two are never compared or copied, and the accessors for this
     * one are getMFormNumber and setMFormNumber.
     */
    private String mFormNumber;
    private String smartCardNo;
    private String isSingleParent;
    private String firstChild;
    private String transferCertificateNo;
    private String majorIllness;
    private String leaveReason;
    private String passingYear;
    private String countryPer;
    private String countryCor;
    private String middleName;
    private String sessionStartDate;
    private String sessionEndDate;
    private String transferDate;
    /**
     * The name is used exactly as spelled in its accessors, getTransferResion and
     * setTransferResion, and in the toString label; renaming the field alone leaves those
     * untouched.
     */
    private String transferResion;
    /**
     * isSpecialNeed and specialNeedDetails are not linked; details may be set while the flag holds
     * any text or null, and nothing clears the details when the flag changes.
     */
    private String isSpecialNeed;
    private String specialNeedDetails;

    private String smsDefaultNo;
    private String dobIssueBy;
    private String religion;
    private String isWeaker;
    private String boardRollNumber;
    private String classRollNumber;
    private String nationality;
    private String certificateNo;

    private String homeContactNumber;
    private String ageCertificationDocNo;
    private String ageCertificationDocDate;
    /**
     * Plain text with no allowed transitions; any value may replace any other, and the class never
     * reads it to change its own behaviour.
     */
    private String objectState;
    private String fatherEmailId;
    private String fatherMobileNumber;
    private String fatherContactNumber;
    private String fatherOccupation;
    private String fatherDesignation;
    private String fatherOrganization;
    private String fatherOrganizationType;
    private String fatherOfficeAddress;
    private String fatherOfficeNo;
    /**
     * Income values are held as text with no numeric parsing, so "12,000" and "12000" are both
     * kept as given and cannot be summed without conversion by the caller.
     */
    private String fatherIncome;
    private String fatherEducation;
    private String motherMobileNumber;
    private String motherContactNumber;
    private String motherOccupation;
    private String motherDesignation;
    private String motherOrganization;
    private String motherOrganizationType;
    private String motherOfficeAddress;
    private String motherOfficeNo;
    private String motherIncome;
    private String motherEducation;
    private String categoryId;
    /**
     * Independent of isWeaker; the class stores this income whether or not that flag is set.
     */
    private String weakerIncome;
    /**
     * The image address fields are the last pairs printed by toString, in the order imageUrl,
     * fatherImageUrl, motherImageUrl, guardianImageUrl, attendantImageUrl, following their
     * accessor order rather than this declaration order.
     */
    private String attendantImageUrl;
    private String fatherImageUrl;
    private String motherImageUrl;
    private String guardianImageUrl;
    /**
     * Hour and minute are held apart as text with no range check, so "25" or "" is accepted;
     * nothing pads or joins them: setting pickupHour to "7" and pickupMin to "5" reads back "7"
     * and "5", never "07:05".
     */
    private String pickupHour;
    private String pickupMin;
    /**
     * Same rules as the pickup pair: dropHour and dropMin are separate strings with no range check
     * and no combined time value.
     */
    private String dropHour;
    private String dropMin;


    /**
     * The fK_ fields hold ids as text, and each sits beside a name field that is set on its own,
     * such as fK_StateId with stateName; the class never resolves one from the other.
     */
    private String fK_CityId;
    private String fK_StateId;
    private String motherEmailId;
    private String fK_ColonyId;
    /**
     * A second pin code value beside pinCode; neither is copied from the other and they may
     * differ.
     */
    private String colonyPinCode;
    private String fK_CityIdPer;
    private String fK_StateIdPer;
    private String fK_ColonyIdPer;
    /**
     * Numbered placeholders that carry no meaning in this class; each has its own getter and
     * setter and appears in toString, but the printed order is blank28 down through blank10, then
     * blank11 to blank19, blank2, blank3, blank1, blank5, blank4, blank7, blank6, blank9, blank8,
     * following accessor order.
     */
    private String blank1;
    private String blank2;
    private String blank3;
    private String blank4;
    private String blank5;
    private String blank6;
    private String blank7;
    private String blank8;
    private String blank9;
    private String blank10;
    private String blank11;
    private String blank12;
    private String blank13;
    private String blank14;
    private String blank15;
    private String blank16;
    private String blank17;
    private String blank18;
    private String blank19;
    private String blank20;
    private String blank21;
    private String blank22;
    private String blank23;
    private String blank24;
    private String blank25;
    private String blank26;
    private String blank27;
    private String blank28;
    /**
     * A single string, so any number of siblings must be encoded by the caller inside this one
     * value; the class does no splitting.
     */
    private String sibling;
    private String fK_SportActivityID;
    private String fK_ClassSectionId;
    private String fK_ClubID;
    private String fK_ClassSessionId;
    private String fK_RouteStoppageId;
    private String fK_HouseID;
    /**
     * Text with no unit and no numeric check, so "2 km" and "2" are both stored exactly as given.
     */
    private String distanceFromSchool;

    /**
     * Like every getter in the class, returns the stored reference unchanged, so the result is
     * null when the setter has never run or was last called with null.
     */
    public String getSpecialNeedDetails() {
        return specialNeedDetails;
    }

    /**
     * Like every setter here, accepts null or empty text without complaint and overwrites the
     * previous value; the last call wins and no earlier value is kept.
     */
    public void setSpecialNeedDetails(String specialNeedDetails) {
        this.specialNeedDetails = specialNeedDetails;
    }

    public String getSessionEndDate() {
        return sessionEndDate;
    }

    public void setSessionEndDate(String sessionEndDate) {
        this.sessionEndDate = sessionEndDate;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public void setPassingYear(String passingYear) {
        this.passingYear = passingYear;
    }

    public String getFatherEmailId() {
        return fatherEmailId;
    }

    public void setFatherEmailId(String fatherEmailId) {
        this.fatherEmailId = fatherEmailId;
    }

    public String getAdmissionNumber() {
        return admissionNumber;
    }

    public void setAdmissionNumber(String admissionNumber) {
        this.admissionNumber = admissionNumber;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getIsWeaker() {
        return isWeaker;
    }

    public void setIsWeaker(String isWeaker) {
        this.isWeaker = isWeaker;
    }

    public String getAgeCertificationDocDate() {
        return ageCertificationDocDate;
    }

    public void setAgeCertificationDocDate(String ageCertificationDocDate) {
        this.ageCertificationDocDate = ageCertificationDocDate;
    }

    public String getFatherMobileNumber() {
        return fatherMobileNumber;
    }

    public void setFatherMobileNumber(String fatherMobileNumber) {
        this.fatherMobileNumber = fatherMobileNumber;
    }

    public String getFatherDesignation() {
        return fatherDesignation;
    }

    public void setFatherDesignation(String fatherDesignation) {
        this.fatherDesignation = fatherDesignation;
    }

    public String getBoardRollNumber() {
        return boardRollNumber;
    }

    public void setBoardRollNumber(String boardRollNumber) {
        this.boardRollNumber = boardRollNumber;
    }

    public String getReligion() {
        return religion;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }


    /**
     * Under java.beans.Introspector rules, a property name whose first two letters are capitals
     * keeps its case, so this getter yields the bean property FK_ClassSessionId, not
     * fK_ClassSessionId; tools that map by bean names rather than fields see that spelling.
     */
    public String getFK_ClassSessionId() {
        return fK_ClassSessionId;
    }

    public void setFK_ClassSessionId(String fK_ClassSessionId) {
        this.fK_ClassSessionId = fK_ClassSessionId;
    }

    public String getAddressPer() {
        return addressPer;
    }

    public void setAddressPer(String addressPer) {
        this.addressPer = addressPer;
    }

    /**
     * Same naming rule as the other FK accessors: the bean property seen through this getter is
     * FK_CityId, which differs from the field name only in the first letter's case.
     */
    public String getFK_CityId() {
        return fK_CityId;
    }

    public void setFK_CityId(String fK_CityId) {
        this.fK_CityId = fK_CityId;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getMotherEducation() {
        return motherEducation;
    }

    public void setMotherEducation(String motherEducation) {
        this.motherEducation = motherEducation;
    }

    public String getIsFatherAlumni() {
        return isFatherAlumni;
    }

    public void setIsFatherAlumni(String isFatherAlumni) {
        this.isFatherAlumni = isFatherAlumni;
    }

    /**
     * Returns the text exactly as stored; no hour range is enforced, so callers that need a number
     * must parse it and handle failure themselves.
     */
    public String getPickupHour() {
        return pickupHour;
    }

    public void setPickupHour(String pickupHour) {
        this.pickupHour = pickupHour;
    }

    public String getFatherOfficeNo() {
        return fatherOfficeNo;
    }

    public void setFatherOfficeNo(String fatherOfficeNo) {
        this.fatherOfficeNo = fatherOfficeNo;
    }

    public String getBloodGroupId() {
        return bloodGroupId;
    }

    public void setBloodGroupId(String bloodGroupId) {
        this.bloodGroupId = bloodGroupId;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMotherOrganization() {
        return motherOrganization;
    }

    public void setMotherOrganization(String motherOrganization) {
        this.motherOrganization = motherOrganization;
    }

    /**
     * Held apart from routeID, stoppageID and stoppageName; none of those setters updates this
     * value.
     */
    public String getFK_RouteStoppageId() {
        return fK_RouteStoppageId;
    }

    public void setFK_RouteStoppageId(String fK_RouteStoppageId) {
        this.fK_RouteStoppageId = fK_RouteStoppageId;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getClassRollNumber() {
        return classRollNumber;
    }

    public void setClassRollNumber(String classRollNumber) {
        this.classRollNumber = classRollNumber;
    }

    public String getIsTransportUser() {
        return isTransportUser;
    }

    public void setIsTransportUser(String isTransportUser) {
        this.isTransportUser = isTransportUser;
    }

    public String getStateNamePer() {
        return stateNamePer;
    }

    public void setStateNamePer(String stateNamePer) {
        this.stateNamePer = stateNamePer;
    }

    public String getMotherOfficeNo() {
        return motherOfficeNo;
    }

    public void setMotherOfficeNo(String motherOfficeNo) {
        this.motherOfficeNo = motherOfficeNo;
    }

    public String getFK_HouseID() {
        return fK_HouseID;
    }

    public void setFK_HouseID(String fK_HouseID) {
        this.fK_HouseID = fK_HouseID;
    }

    public String getMotherIncome() {
        return motherIncome;
    }

    public void setMotherIncome(String motherIncome) {
        this.motherIncome = motherIncome;
    }

    public String getDistanceFromSchool() {
        return distanceFromSchool;
    }

    public void setDistanceFromSchool(String distanceFromSchool) {
        this.distanceFromSchool = distanceFromSchool;
    }

    /**
     * Returns the colony text only; fK_ColonyId and colonyPinCode are read through their own
     * getters and may disagree with it.
     */
    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getFatherIncome() {
        return fatherIncome;
    }

    public void setFatherIncome(String fatherIncome) {
        this.fatherIncome = fatherIncome;
    }

    public String getStudentType() {
        return studentType;
    }

    public void setStudentType(String studentType) {
        this.studentType = studentType;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    /**
     * Returns the date text unchanged, so any format conversion for display or comparison must
     * happen in the caller.
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getCountryCor() {
        return countryCor;
    }

    public void setCountryCor(String countryCor) {
        this.countryCor = countryCor;
    }

    public String getColonyPer() {
        return colonyPer;
    }

    public void setColonyPer(String colonyPer) {
        this.colonyPer = colonyPer;
    }

    public String getFK_CityIdPer() {
        return fK_CityIdPer;
    }

    public void setFK_CityIdPer(String fK_CityIdPer) {
        this.fK_CityIdPer = fK_CityIdPer;
    }

    public String getMotherOfficeAddress() {
        return motherOfficeAddress;
    }

    public void setMotherOfficeAddress(String motherOfficeAddress) {
        this.motherOfficeAddress = motherOfficeAddress;
    }

    /**
     * Returns the status id as text; the class attaches no meaning to particular values and never
     * checks them.
     */
    public String getFK_StudentStatusId() {
        return fK_StudentStatusId;
    }

    public void setFK_StudentStatusId(String fK_StudentStatusId) {
        this.fK_StudentStatusId = fK_StudentStatusId;
    }

    public String getMotherEmailId() {
        return motherEmailId;
    }

    public void setMotherEmailId(String motherEmailId) {
        this.motherEmailId = motherEmailId;
    }

    public String getFatherContactNumber() {
        return fatherContactNumber;
    }

    public void setFatherContactNumber(String fatherContactNumber) {
        this.fatherContactNumber = fatherContactNumber;
    }

    public String getFK_SportActivityID() {
        return fK_SportActivityID;
    }

    public void setFK_SportActivityID(String fK_SportActivityID) {
        this.fK_SportActivityID = fK_SportActivityID;
    }

    public String getFK_ClassSectionId() {
        return fK_ClassSectionId;
    }

    public void setFK_ClassSectionId(String fK_ClassSectionId) {
        this.fK_ClassSectionId = fK_ClassSectionId;
    }

    /**
     * The blank getters and setters behave like every other accessor pair; a value stored here
     * comes back unchanged and is printed by toString under its blank label.
     */
    public String getBlank28() {
        return blank28;
    }

    public void setBlank28(String blank28) {
        this.blank28 = blank28;
    }

    public String getBlank27() {
        return blank27;
    }

    public void setBlank27(String blank27) {
        this.blank27 = blank27;
    }

    public String getFK_ClubID() {
        return fK_ClubID;
    }

    public void setFK_ClubID(String fK_ClubID) {
        this.fK_ClubID = fK_ClubID;
    }

    public String getBlank26() {
        return blank26;
    }

    public void setBlank26(String blank26) {
        this.blank26 = blank26;
    }

    public String getBlank25() {
        return blank25;
    }

    public void setBlank25(String blank25) {
        this.blank25 = blank25;
    }

    public String getBlank24() {
        return blank24;
    }

    public void setBlank24(String blank24) {
        this.blank24 = blank24;
    }

    /**
     * The text comes back exactly as stored; code that tests it must compare strings, because
     * there is no boolean form.
     */
    public String getIsStaffWard() {
        return isStaffWard;
    }

    public void setIsStaffWard(String isStaffWard) {
        this.isStaffWard = isStaffWard;
    }

    public String getBlank23() {
        return blank23;
    }

    public void setBlank23(String blank23) {
        this.blank23 = blank23;
    }

    public String getBlank22() {
        return blank22;
    }

    public void setBlank22(String blank22) {
        this.blank22 = blank22;
    }

    public String getHomeContactNumber() {
        return homeContactNumber;
    }

    public void setHomeContactNumber(String homeContactNumber) {
        this.homeContactNumber = homeContactNumber;
    }

    public String getBlank21() {
        return blank21;
    }

    public void setBlank21(String blank21) {
        this.blank21 = blank21;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getBlank20() {
        return blank20;
    }

    public void setBlank20(String blank20) {
        this.blank20 = blank20;
    }

    public String getPickupMin() {
        return pickupMin;
    }

    public void setPickupMin(String pickupMin) {
        this.pickupMin = pickupMin;
    }

    /**
     * Kept as raw text like the other dates; it is not tied to transferCertificateNo or
     * transferResion, which are set separately.
     */
    public String getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(String transferDate) {
        this.transferDate = transferDate;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getMotherMobileNumber() {
        return motherMobileNumber;
    }

    public void setMotherMobileNumber(String motherMobileNumber) {
        this.motherMobileNumber = motherMobileNumber;
    }

    public String getSmsDefaultNo() {
        return smsDefaultNo;
    }

    public void setSmsDefaultNo(String smsDefaultNo) {
        this.smsDefaultNo = smsDefaultNo;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getPrevClass() {
        return prevClass;
    }

    public void setPrevClass(String prevClass) {
        this.prevClass = prevClass;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getColonyPinCode() {
        return colonyPinCode;
    }

    public void setColonyPinCode(String colonyPinCode) {
        this.colonyPinCode = colonyPinCode;
    }

    public String getBlank10() {
        return blank10;
    }

    public void setBlank10(String blank10) {
        this.blank10 = blank10;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Returns the card number as text, so leading zeros are preserved.
     */
    public String getSmartCardNo() {
        return smartCardNo;
    }

    public void setSmartCardNo(String smartCardNo) {
        this.smartCardNo = smartCardNo;
    }

    public String getBlank11() {
        return blank11;
    }

    public void setBlank11(String blank11) {
        this.blank11 = blank11;
    }

    public String getBlank12() {
        return blank12;
    }

    public void setBlank12(String blank12) {
        this.blank12 = blank12;
    }

    public String getBlank13() {
        return blank13;
    }

    public void setBlank13(String blank13) {
        this.blank13 = blank13;
    }

    public String getMotherContactNumber() {
        return motherContactNumber;
    }

    public void setMotherContactNumber(String motherContactNumber) {
        this.motherContactNumber = motherContactNumber;
    }

    public String getBlank14() {
        return blank14;
    }

    public void setBlank14(String blank14) {
        this.blank14 = blank14;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBlank15() {
        return blank15;
    }

    public void setBlank15(String blank15) {
        this.blank15 = blank15;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getSessionStartDate() {
        return sessionStartDate;
    }

    public void setSessionStartDate(String sessionStartDate) {
        this.sessionStartDate = sessionStartDate;
    }

    public String getBlank16() {
        return blank16;
    }

    public void setBlank16(String blank16) {
        this.blank16 = blank16;
    }

    public String getBlank17() {
        return blank17;
    }

    public void setBlank17(String blank17) {
        this.blank17 = blank17;
    }

    public String getBlank18() {
        return blank18;
    }

    public void setBlank18(String blank18) {
        this.blank18 = blank18;
    }

    public String getBlank19() {
        return blank19;
    }

    public void setBlank19(String blank19) {
        this.blank19 = blank19;
    }

    public String getIsSpecialNeed() {
        return isSpecialNeed;
    }

    public void setIsSpecialNeed(String isSpecialNeed) {
        this.isSpecialNeed = isSpecialNeed;
    }

    public String getFatherOfficeAddress() {
        return fatherOfficeAddress;
    }

    public void setFatherOfficeAddress(String fatherOfficeAddress) {
        this.fatherOfficeAddress = fatherOfficeAddress;
    }

    /**
     * Under Introspector rules this getter yields the bean property MFormNumber, because its first
     * two letters are capitals, while the field itself is mFormNumber.
     */
    public String getMFormNumber() {
        return mFormNumber;
    }

    public void setMFormNumber(String mFormNumber) {
        this.mFormNumber = mFormNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getFK_ColonyId() {
        return fK_ColonyId;
    }

    public void setFK_ColonyId(String fK_ColonyId) {
        this.fK_ColonyId = fK_ColonyId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * The id is a String, so two students match here only when their text is identical; "007" and
     * "7" count as different.
     */
    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Returns formNumber only; mFormNumber has its own accessor and is never consulted here.
     */
    public String getFormNumber() {
        return formNumber;
    }

    public void setFormNumber(String formNumber) {
        this.formNumber = formNumber;
    }

    public String getStoppageID() {
        return stoppageID;
    }

    public void setStoppageID(String stoppageID) {
        this.stoppageID = stoppageID;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCityNamePer() {
        return cityNamePer;
    }

    public void setCityNamePer(String cityNamePer) {
        this.cityNamePer = cityNamePer;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMotherOccupation() {
        return motherOccupation;
    }

    public void setMotherOccupation(String motherOccupation) {
        this.motherOccupation = motherOccupation;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getOtherColonyPer() {
        return otherColonyPer;
    }

    public void setOtherColonyPer(String otherColonyPer) {
        this.otherColonyPer = otherColonyPer;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMajorIllness() {
        return majorIllness;
    }

    public void setMajorIllness(String majorIllness) {
        this.majorIllness = majorIllness;
    }

    public String getCountryPer() {
        return countryPer;
    }

    public void setCountryPer(String countryPer) {
        this.countryPer = countryPer;
    }

    public String getRouteID() {
        return routeID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getStoppageName() {
        return stoppageName;
    }

    public void setStoppageName(String stoppageName) {
        this.stoppageName = stoppageName;
    }

    public String getFatherEducation() {
        return fatherEducation;
    }

    public void setFatherEducation(String fatherEducation) {
        this.fatherEducation = fatherEducation;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getFatherOrganization() {
        return fatherOrganization;
    }

    public void setFatherOrganization(String fatherOrganization) {
        this.fatherOrganization = fatherOrganization;
    }

    public String getDropHour() {
        return dropHour;
    }

    public void setDropHour(String dropHour) {
        this.dropHour = dropHour;
    }

    /**
     * Separate from getFirstChild; the two may return different text for the same instance.
     */
    public String getIsFirstChild() {
        return isFirstChild;
    }

    public void setIsFirstChild(String isFirstChild) {
        this.isFirstChild = isFirstChild;
    }

    public String getIsMotherAlumni() {
        return isMotherAlumni;
    }

    public void setIsMotherAlumni(String isMotherAlumni) {
        this.isMotherAlumni = isMotherAlumni;
    }

    public String getMotherDesignation() {
        return motherDesignation;
    }

    public void setMotherDesignation(String motherDesignation) {
        this.motherDesignation = motherDesignation;
    }

    public String getFK_ColonyIdPer() {
        return fK_ColonyIdPer;
    }

    public void setFK_ColonyIdPer(String fK_ColonyIdPer) {
        this.fK_ColonyIdPer = fK_ColonyIdPer;
    }

    public String getTransferResion() {
        return transferResion;
    }

    /**
     * Stores the value under the field spelled transferResion, which is also the label used in
     * toString.
     */
    public void setTransferResion(String transferResion) {
        this.transferResion = transferResion;
    }

    public String getPinCodePer() {
        return pinCodePer;
    }

    public void setPinCodePer(String pinCodePer) {
        this.pinCodePer = pinCodePer;
    }

    /**
     * Returns the firstChild field, which is unrelated to isFirstChild.
     */
    public String getFirstChild() {
        return firstChild;
    }

    public void setFirstChild(String firstChild) {
        this.firstChild = firstChild;
    }

    public String getBloodGroupDesc() {
        return bloodGroupDesc;
    }

    public void setBloodGroupDesc(String bloodGroupDesc) {
        this.bloodGroupDesc = bloodGroupDesc;
    }

    public String getFK_StateIdPer() {
        return fK_StateIdPer;
    }

    public void setFK_StateIdPer(String fK_StateIdPer) {
        this.fK_StateIdPer = fK_StateIdPer;
    }

    public String getBlank2() {
        return blank2;
    }

    public void setBlank2(String blank2) {
        this.blank2 = blank2;
    }

    public String getBlank3() {
        return blank3;
    }

    public void setBlank3(String blank3) {
        this.blank3 = blank3;
    }

    public String getBlank1() {
        return blank1;
    }

    public void setBlank1(String blank1) {
        this.blank1 = blank1;
    }

    public String getAgeCertificationDocNo() {
        return ageCertificationDocNo;
    }

    public void setAgeCertificationDocNo(String ageCertificationDocNo) {
        this.ageCertificationDocNo = ageCertificationDocNo;
    }

    public String getDropMin() {
        return dropMin;
    }

    public void setDropMin(String dropMin) {
        this.dropMin = dropMin;
    }

    public String getFatherOrganizationType() {
        return fatherOrganizationType;
    }

    public void setFatherOrganizationType(String fatherOrganizationType) {
        this.fatherOrganizationType = fatherOrganizationType;
    }

    public String getSessionValue() {
        return sessionValue;
    }

    public void setSessionValue(String sessionValue) {
        this.sessionValue = sessionValue;
    }

    public String getFatherOccupation() {
        return fatherOccupation;
    }

    public void setFatherOccupation(String fatherOccupation) {
        this.fatherOccupation = fatherOccupation;
    }

    public String getMotherOrganizationType() {
        return motherOrganizationType;
    }

    public void setMotherOrganizationType(String motherOrganizationType) {
        this.motherOrganizationType = motherOrganizationType;
    }

    public String getFK_StateId() {
        return fK_StateId;
    }

    public void setFK_StateId(String fK_StateId) {
        this.fK_StateId = fK_StateId;
    }

    public String getPrevSchoolName() {
        return prevSchoolName;
    }

    public void setPrevSchoolName(String prevSchoolName) {
        this.prevSchoolName = prevSchoolName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getDobIssueBy() {
        return dobIssueBy;
    }

    public void setDobIssueBy(String dobIssueBy) {
        this.dobIssueBy = dobIssueBy;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public void setAdmissionDate(String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public String getLastClass() {
        return lastClass;
    }

    public void setLastClass(String lastClass) {
        this.lastClass = lastClass;
    }

    public String getTransferCertificateNo() {
        return transferCertificateNo;
    }

    public void setTransferCertificateNo(String transferCertificateNo) {
        this.transferCertificateNo = transferCertificateNo;
    }

    public String getIsStayGuardian() {
        return isStayGuardian;
    }

    public void setIsStayGuardian(String isStayGuardian) {
        this.isStayGuardian = isStayGuardian;
    }

    /**
     * The name is stored independently of fK_SportActivityID; a caller that changes the id must
     * set this too or the two will not match.
     */
    public String getSportactivityname() {
        return sportactivityname;
    }

    public void setSportactivityname(String sportactivityname) {
        this.sportactivityname = sportactivityname;
    }

    public String getBlank5() {
        return blank5;
    }

    public void setBlank5(String blank5) {
        this.blank5 = blank5;
    }

    public String getBlank4() {
        return blank4;
    }

    public void setBlank4(String blank4) {
        this.blank4 = blank4;
    }

    public String getBlank7() {
        return blank7;
    }

    public void setBlank7(String blank7) {
        this.blank7 = blank7;
    }

    public String getBlank6() {
        return blank6;
    }

    public void setBlank6(String blank6) {
        this.blank6 = blank6;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getStoppageValue() {
        return stoppageValue;
    }

    public void setStoppageValue(String stoppageValue) {
        this.stoppageValue = stoppageValue;
    }

    public String getBlank9() {
        return blank9;
    }

    public void setBlank9(String blank9) {
        this.blank9 = blank9;
    }

    public String getBlank8() {
        return blank8;
    }

    public void setBlank8(String blank8) {
        this.blank8 = blank8;
    }

    /**
     * Returns the value set by setAddress only; the Per-suffixed address fields are read through
     * their own getters.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the single sibling string as stored; any list inside it must be parsed by the
     * caller.
     */
    public String getSibling() {
        return sibling;
    }

    public void setSibling(String sibling) {
        this.sibling = sibling;
    }

    public String getWeakerIncome() {
        return weakerIncome;
    }

    public void setWeakerIncome(String weakerIncome) {
        this.weakerIncome = weakerIncome;
    }

    /**
     * Returns the stored full name, which is not rebuilt from firstName, middleName and lastName,
     * so it may be null even when those are set.
     */
    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * Returns whatever text was last set; the class itself never changes this value as other
     * fields change.
     */
    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getIsSingleParent() {
        return isSingleParent;
    }

    public void setIsSingleParent(String isSingleParent) {
        this.isSingleParent = isSingleParent;
    }

    /**
     * Returns the student's image address as stored; the parent, guardian and attendant images
     * have their own fields and getters.
     */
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

    public String getMotherImageUrl() {
        return motherImageUrl;
    }

    public void setMotherImageUrl(String motherImageUrl) {
        this.motherImageUrl = motherImageUrl;
    }

    public String getGuardianImageUrl() {
        return guardianImageUrl;
    }

    public void setGuardianImageUrl(String guardianImageUrl) {
        this.guardianImageUrl = guardianImageUrl;
    }

    /**
     * Last of the accessor pairs, and its field is the last pair printed by toString.
     */
    public String getAttendantImageUrl() {
        return attendantImageUrl;
    }

    public void setAttendantImageUrl(String attendantImageUrl) {
        this.attendantImageUrl = attendantImageUrl;
    }

    /**
     * Builds one line of name = value pairs for logs and debugging, reading fields directly rather
     * than through the getters. The prefix is the literal text "ClassPojo", not taken from
     * getClass(), so renaming the class leaves the output unchanged, and a search for
     * StudentdetailModel will not find it in logs.
     */
    @Override
    public String toString() {
        // String concatenation turns an unset field into the four letters null; with only
        // studentName set to "A", the output holds "studentName = A" among pairs such as
        // "objectState = null". Pairs follow the accessor order in the file, not the field
        // declarations. A newly added field does not appear here until it is added to this
        // expression by hand.
        return "ClassPojo [specialNeedDetails = " + specialNeedDetails + ", sessionEndDate = " + sessionEndDate + ", passingYear = " + passingYear + ", fatherEmailId = " + fatherEmailId + ", admissionNumber = " + admissionNumber + ", sectionname = " + sectionname + ", isWeaker = " + isWeaker + ", ageCertificationDocDate = " + ageCertificationDocDate + ", fatherMobileNumber = " + fatherMobileNumber + ", fatherDesignation = " + fatherDesignation + ", boardRollNumber = " + boardRollNumber + ", religion = " + religion + ", fK_ClassSessionId = " + fK_ClassSessionId + ", addressPer = " + addressPer + ", fK_CityId = " + fK_CityId + ", leaveReason = " + leaveReason + ", motherEducation = " + motherEducation + ", isFatherAlumni = " + isFatherAlumni + ", pickupHour = " + pickupHour + ", fatherOfficeNo = " + fatherOfficeNo + ", bloodGroupId = " + bloodGroupId + ", middleName = " + middleName + ", motherOrganization = " + motherOrganization + ", fK_RouteStoppageId = " + fK_RouteStoppageId + ", classname = " + classname + ", classRollNumber = " + classRollNumber + ", isTransportUser = " + isTransportUser + ", stateNamePer = " + stateNamePer + ", motherOfficeNo = " + motherOfficeNo + ", fK_HouseID = " + fK_HouseID + ", motherIncome = " + motherIncome + ", distanceFromSchool = " + distanceFromSchool + ", colony = " + colony + ", fatherIncome = " + fatherIncome + ", studentType = " + studentType + ", clubname = " + clubname + ", dateOfBirth = " + dateOfBirth + ", countryCor = " + countryCor + ", colonyPer = " + colonyPer + ", fK_CityIdPer = " + fK_CityIdPer + ", motherOfficeAddress = " + motherOfficeAddress + ", fK_StudentStatusId = " + fK_StudentStatusId + ", motherEmailId = " + motherEmailId + ", fatherContactNumber = " + fatherContactNumber + ", fK_SportActivityID = " + fK_SportActivityID + ", fK_ClassSectionId = " + fK_ClassSectionId + ", blank28 = " + blank28 + ", blank27 = " + blank27 + ", fK_ClubID = " + fK_ClubID + ", blank26 = " + blank26 + ", blank25 = " + blank25 + ", blank24 = " + blank24 + ", isStaffWard = " + isStaffWard + ", blank23 = " + blank23 + ", blank22 = " + blank22 + ", homeContactNumber = " + homeContactNumber + ", blank21 = " + blank21 + ", categoryDesc = " + categoryDesc + ", blank20 = " + blank20 + ", pickupMin = " + pickupMin + ", transferDate = " + transferDate + ", stateName = " + stateName + ", motherMobileNumber = " + motherMobileNumber + ", smsDefaultNo = " + smsDefaultNo + ", routeName = " + routeName + ", prevClass = " + prevClass + ", fatherName = " + fatherName + ", colonyPinCode = " + colonyPinCode + ", blank10 = " + blank10 + ", schoolName = " + schoolName + ", smartCardNo = " + smartCardNo + ", blank11 = " + blank11 + ", blank12 = " + blank12 + ", blank13 = " + blank13 + ", motherContactNumber = " + motherContactNumber + ", blank14 = " + blank14 + ", cityName = " + cityName + ", blank15 = " + blank15 + ", certificateNo = " + certificateNo + ", sessionStartDate = " + sessionStartDate + ", blank16 = " + blank16 + ", blank17 = " + blank17 + ", blank18 = " + blank18 + ", blank19 = " + blank19 + ", isSpecialNeed = " + isSpecialNeed + ", fatherOfficeAddress = " + fatherOfficeAddress + ", mFormNumber = " + mFormNumber + ", pinCode = " + pinCode + ", fK_ColonyId = " + fK_ColonyId + ", emailId = " + emailId + ", studentId = " + studentId + ", formNumber = " + formNumber + ", stoppageID = " + stoppageID + ", gender = " + gender + ", cityNamePer = " + cityNamePer + ", lastName = " + lastName + ", motherOccupation = " + motherOccupation + ", motherName = " + motherName + ", housename = " + housename + ", otherColonyPer = " + otherColonyPer + ", categoryId = " + categoryId + ", majorIllness = " + majorIllness + ", countryPer = " + countryPer + ", routeID = " + routeID + ", stoppageName = " + stoppageName + ", fatherEducation = " + fatherEducation + ", streamName = " + streamName + ", fatherOrganization = " + fatherOrganization + ", dropHour = " + dropHour + ", isFirstChild = " + isFirstChild + ", isMotherAlumni = " + isMotherAlumni + ", motherDesignation = " + motherDesignation + ", fK_ColonyIdPer = " + fK_ColonyIdPer + ", transferResion = " + transferResion + ", pinCodePer = " + pinCodePer + ", firstChild = " + firstChild + ", bloodGroupDesc = " + bloodGroupDesc + ", fK_StateIdPer = " + fK_StateIdPer + ", blank2 = " + blank2 + ", blank3 = " + blank3 + ", blank1 = " + blank1 + ", ageCertificationDocNo = " + ageCertificationDocNo + ", dropMin = " + dropMin + ", fatherOrganizationType = " + fatherOrganizationType + ", sessionValue = " + sessionValue + ", fatherOccupation = " + fatherOccupation + ", motherOrganizationType = " + motherOrganizationType + ", fK_StateId = " + fK_StateId + ", prevSchoolName = " + prevSchoolName + ", firstName = " + firstName + ", classid = " + classid + ", dobIssueBy = " + dobIssueBy + ", admissionDate = " + admissionDate + ", lastClass = " + lastClass + ", transferCertificateNo = " + transferCertificateNo + ", isStayGuardian = " + isStayGuardian + ", sportactivityname = " + sportactivityname + ", blank5 = " + blank5 + ", blank4 = " + blank4 + ", blank7 = " + blank7 + ", blank6 = " + blank6 + ", nationality = " + nationality + ", stoppageValue = " + stoppageValue + ", blank9 = " + blank9 + ", blank8 = " + blank8 + ", address = " + address + ", sibling = " + sibling + ", weakerIncome = " + weakerIncome + ", studentName = " + studentName + ", objectState = " + objectState + ", isSingleParent = " + isSingleParent + ", imageUrl = " + imageUrl + ", fatherImageUrl = " + fatherImageUrl + ", motherImageUrl = " + motherImageUrl + ", guardianImageUrl = " + guardianImageUrl + ", attendantImageUrl = " + attendantImageUrl + "]";
    }
}
