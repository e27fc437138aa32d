/*
 * Wraps an array of policy rows held in a single table field. The outer class only stores that
 * array and hands it back, and each Table row carries eight String fields behind plain accessors.
 * Callers read rows through getTable and must handle a null array when nothing was set.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

public class GetPolicyModel {
    /**
     * The array is kept by reference: setTable stores the caller's array, and getTable returns
     * that same array. Element changes made through either side are therefore seen by both.
     */
    private Table[] table;

    public Table[] getTable ()
    {
        return table;
    }

    public void setTable (Table[] table)
    {
        this.table = table;
    }

    /**
     * Concatenating an array gives its type and identity hash, not its elements. This output
     * therefore shows none of the rows' own fields.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [table = "+table+"]";
    }

    /**
     * A non-static inner class, so each Table instance created with new needs an enclosing
     * GetPolicyModel instance.
     */
    public class Table
    {
        private String isActive;

        private String fk_SessionId;

        private String userId;

        private String examPolicyDesc;

        private String dateLMod;

        private String oldPassword;

        private String password;

        private String examPolicyId;

        public String getIsActive ()
        {
            return isActive;
        }

        public void setIsActive (String isActive)
        {
            this.isActive = isActive;
        }

        public String getFk_SessionId ()
        {
            return fk_SessionId;
        }

        public void setFk_SessionId (String fk_SessionId)
        {
            this.fk_SessionId = fk_SessionId;
        }

        public String getUserId ()
        {
            return userId;
        }

        public void setUserId (String userId)
        {
            this.userId = userId;
        }

        public String getExamPolicyDesc ()
        {
            return examPolicyDesc;
        }

        public void setExamPolicyDesc (String examPolicyDesc)
        {
            this.examPolicyDesc = examPolicyDesc;
        }

        public String getDateLMod ()
        {
            return dateLMod;
        }

        public void setDateLMod (String dateLMod)
        {
            this.dateLMod = dateLMod;
        }

        public String getOldPassword ()
        {
            return oldPassword;
        }

        public void setOldPassword (String oldPassword)
        {
            this.oldPassword = oldPassword;
        }

        public String getPassword ()
        {
            return password;
        }

        public void setPassword (String password)
        {
            this.password = password;
        }

        public String getExamPolicyId ()
        {
            return examPolicyId;
        }

        public void setExamPolicyId (String examPolicyId)
        {
            this.examPolicyId = examPolicyId;
        }

        /**
         * Lists all eight fields in declaration order, and any field never set prints as null.
         */
        @Override
        public String toString()
        {
            return "ClassPojo [isActive = "+isActive+", fk_SessionId = "+fk_SessionId+", userId = "+userId+", examPolicyDesc = "+examPolicyDesc+", dateLMod = "+dateLMod+", oldPassword = "+oldPassword+", password = "+password+", examPolicyId = "+examPolicyId+"]";
        }
    }
}
