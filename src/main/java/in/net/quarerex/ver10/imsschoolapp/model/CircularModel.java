/*
 * Holds one circular as a bean. It holds a title and description, entry date and month, session
 * fields, file fields (isFile, path, type), staff and student visibility, an active flag, a user
 * id and modification data. Each setter stores its argument unchanged and each getter returns it,
 * and no field is derived from another.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class CircularModel {

    private String schoolSession;

    private String entryMonth;

    private String fileType;

    /**
     * filePath and fileType are independent Strings. Nothing here checks that they are set when
     * isFile is true, so readers must handle null in either case.
     */
    private String filePath;

    /**
     * The visibility and active flags are Strings while isFile is a Boolean. Test the Strings by
     * text comparison with the literal first, and test isFile with Boolean.TRUE.equals.
     */
    private String isVisibleStaff;

    private String dateLMod;

    private String circularID;

    /**
     * entryDate, entryMonth and dateLMod are raw Strings. Compare or sort them only after parsing,
     * since text order differs from date order in many formats.
     */
    private String entryDate;

    /**
     * fK_SessionID and schoolSession are separate fields, and setting one leaves the other
     * untouched.
     */
    private String fK_SessionID;

    private String isActive;

    private String title;

    /**
     * Boxed Boolean, null until set. Unboxing it, as in if (getIsFile()), then throws
     * NullPointerException.
     */
    private Boolean isFile;

    private String description;

    private String userId;

    private String objectState;

    private String isVisibleStd;

    public String getSchoolSession() {
        return schoolSession;
    }

    public void setSchoolSession(String schoolSession) {
        this.schoolSession = schoolSession;
    }

    public String getEntryMonth() {
        return entryMonth;
    }

    public void setEntryMonth(String entryMonth) {
        this.entryMonth = entryMonth;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIsVisibleStaff() {
        return isVisibleStaff;
    }

    public void setIsVisibleStaff(String isVisibleStaff) {
        this.isVisibleStaff = isVisibleStaff;
    }

    public String getDateLMod() {
        return dateLMod;
    }

    public void setDateLMod(String dateLMod) {
        this.dateLMod = dateLMod;
    }

    public String getCircularID() {
        return circularID;
    }

    public void setCircularID(String circularID) {
        this.circularID = circularID;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getFK_SessionID() {
        return fK_SessionID;
    }

    public void setFK_SessionID(String fK_SessionID) {
        this.fK_SessionID = fK_SessionID;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getIsFile() {
        return isFile;
    }

    public void setIsFile(Boolean isFile) {
        this.isFile = isFile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getObjectState() {
        return objectState;
    }

    public void setObjectState(String objectState) {
        this.objectState = objectState;
    }

    public String getIsVisibleStd() {
        return isVisibleStd;
    }

    public void setIsVisibleStd(String isVisibleStd) {
        this.isVisibleStd = isVisibleStd;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [schoolSession = "+schoolSession+", entryMonth = "+entryMonth+", fileType = "+fileType+", filePath = "+filePath+", isVisibleStaff = "+isVisibleStaff+", dateLMod = "+dateLMod+", circularID = "+circularID+", entryDate = "+entryDate+", fK_SessionID = "+fK_SessionID+", isActive = "+isActive+", title = "+title+", isFile = "+isFile+", description = "+description+", userId = "+userId+", objectState = "+objectState+", isVisibleStd = "+isVisibleStd+"]";
    }
}
