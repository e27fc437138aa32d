/*
 * Holds one health-check record as twenty-four fields. Weight and height are int, and every other
 * field is a String kept exactly as set. The accessors do no checking or conversion, so no field
 * is bounded, required, or tied to any other. toString concatenates every field in declaration
 * order for logging.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class HealthModel {
    /**
     * chestunexp and chestexp are separate free-text values. Neither is derived from or checked
     * against the other.
     */
    private String chestunexp;

    /**
     * An int, so it reads 0 when never set and can hold whole numbers only. The setter accepts any
     * int, including zero and negative values.
     */
    private int weight;

    private String studenthealthid;

    private String anaemia;

    /**
     * Kept as text only. IdCardBloodGroup.Table has a field of the same name alongside an int
     * bloodGroupId, but this class holds no id and no link to such a row.
     */
    private String bloodGroupDesc;

    /**
     * visionright and visionleft are independent strings with no format check. Setting one does
     * not affect the other.
     */
    private String visionright;

    /**
     * Like weight, an int that defaults to 0 and accepts any value the caller passes, since no
     * range is checked.
     */
    private int height;

    private String respiratory;

    private String isactive;

    private String locomotar;

    private String throat;

    private String chestexp;

    private String others;

    private String dentalhealth;

    private String cns;

    private String docremarks;

    private String abdomen;

    private String oralgiene;

    /**
     * Its accessors keep the all-caps spelling, getFK_STUDENTID and setFK_STUDENTID, which differs
     * from the FK accessor names in the other model classes.
     */
    private String fK_STUDENTID;

    private String ear;

    private String visionleft;

    private String objectState;

    private String cardiovascular;

    private String nose;

    public String getChestunexp() {
        return chestunexp;
    }

    public void setChestunexp(String chestunexp) {
        this.chestunexp = chestunexp;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getStudenthealthid ()
    {
        return studenthealthid;
    }

    public void setStudenthealthid (String studenthealthid)
    {
        this.studenthealthid = studenthealthid;
    }

    public String getAnaemia ()
    {
        return anaemia;
    }

    public void setAnaemia (String anaemia)
    {
        this.anaemia = anaemia;
    }

    public String getBloodGroupDesc ()
    {
        return bloodGroupDesc;
    }

    public void setBloodGroupDesc (String bloodGroupDesc)
    {
        this.bloodGroupDesc = bloodGroupDesc;
    }

    public String getVisionright ()
    {
        return visionright;
    }

    public void setVisionright (String visionright)
    {
        this.visionright = visionright;
    }

    public int getHeight ()
    {
        return height;
    }

    public void setHeight (int height)
    {
        this.height = height;
    }

    public String getRespiratory ()
    {
        return respiratory;
    }

    public void setRespiratory (String respiratory)
    {
        this.respiratory = respiratory;
    }

    public String getIsactive ()
    {
        return isactive;
    }

    public void setIsactive (String isactive)
    {
        this.isactive = isactive;
    }

    public String getLocomotar ()
    {
        return locomotar;
    }

    public void setLocomotar (String locomotar)
    {
        this.locomotar = locomotar;
    }

    public String getThroat ()
    {
        return throat;
    }

    public void setThroat (String throat)
    {
        this.throat = throat;
    }

    public String getChestexp ()
    {
        return chestexp;
    }

    public void setChestexp (String chestexp)
    {
        this.chestexp = chestexp;
    }

    public String getOthers ()
    {
        return others;
    }

    public void setOthers (String others)
    {
        this.others = others;
    }

    public String getDentalhealth ()
    {
        return dentalhealth;
    }

    public void setDentalhealth (String dentalhealth)
    {
        this.dentalhealth = dentalhealth;
    }

    public String getCns ()
    {
        return cns;
    }

    public void setCns (String cns)
    {
        this.cns = cns;
    }

    public String getDocremarks ()
    {
        return docremarks;
    }

    public void setDocremarks (String docremarks)
    {
        this.docremarks = docremarks;
    }

    public String getAbdomen ()
    {
        return abdomen;
    }

    public void setAbdomen (String abdomen)
    {
        this.abdomen = abdomen;
    }

    public String getOralgiene ()
    {
        return oralgiene;
    }

    public void setOralgiene (String oralgiene)
    {
        this.oralgiene = oralgiene;
    }

    public String getFK_STUDENTID ()
    {
        return fK_STUDENTID;
    }

    public void setFK_STUDENTID (String fK_STUDENTID)
    {
        this.fK_STUDENTID = fK_STUDENTID;
    }

    public String getEar ()
    {
        return ear;
    }

    public void setEar (String ear)
    {
        this.ear = ear;
    }

    public String getVisionleft ()
    {
        return visionleft;
    }

    public void setVisionleft (String visionleft)
    {
        this.visionleft = visionleft;
    }

    public String getObjectState ()
    {
        return objectState;
    }

    public void setObjectState (String objectState)
    {
        this.objectState = objectState;
    }

    public String getCardiovascular ()
    {
        return cardiovascular;
    }

    public void setCardiovascular (String cardiovascular)
    {
        this.cardiovascular = cardiovascular;
    }

    public String getNose ()
    {
        return nose;
    }

    public void setNose (String nose)
    {
        this.nose = nose;
    }

    /**
     * Because weight and height are primitive ints, they print as numbers even when unset, such as
     * weight = 0 and height = 0. Every unset String field prints as null.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [chestunexp = "+chestunexp+", weight = "+weight+", studenthealthid = "+studenthealthid+", anaemia = "+anaemia+", bloodGroupDesc = "+bloodGroupDesc+", visionright = "+visionright+", height = "+height+", respiratory = "+respiratory+", isactive = "+isactive+", locomotar = "+locomotar+", throat = "+throat+", chestexp = "+chestexp+", others = "+others+", dentalhealth = "+dentalhealth+", cns = "+cns+", docremarks = "+docremarks+", abdomen = "+abdomen+", oralgiene = "+oralgiene+", fK_STUDENTID = "+fK_STUDENTID+", ear = "+ear+", visionleft = "+visionleft+", objectState = "+objectState+", cardiovascular = "+cardiovascular+", nose = "+nose+"]";
    }
}
