/*
 * Holds three arrays of row objects, one per nested row type, and returns them unchanged through
 * getters and setters; nothing here computes, validates or parses. Every value inside the rows is
 * a String, so any marks, day counts or percentages must be parsed by the caller before doing
 * arithmetic. The three arrays are independent, and no code links a row in one array to a row in
 * another. Matching rows across arrays, for example by termName, which two of the row types carry,
 * is left to the caller. Every field starts as null until it is set.
 */
package in.net.quarerex.ver10.imsschoolapp.model;

/**
 * The outer object is also the enclosing instance the three non-static nested row classes need, so
 * code that builds rows directly must write outer.new Table1() and likewise for the others.
 */
public class ExamStdResultModel{

	/**
	 * Null until setTable1 runs; getTable1 then returns that same array, so a missing array (null)
	 * and an empty one stay distinguishable.
	 */
	private Table1[] table1;

	/**
	 * Kept as the exact array reference passed to setTable2.
	 */
	private Table2[] table2;

	/**
	 * The element type Table is the nested class declared below in this file.
	 */
	private Table[] table;

	public Table1[] getTable1 ()
	{
		return table1;
	}

	/**
	 * Stores the caller's array reference without copying, so later writes into that array by the
	 * caller show through getTable1, and the reverse; passing null clears the field. The other two
	 * setters behave the same way.
	 */
	public void setTable1 (Table1[] table1)
	{
		this.table1 = table1;
	}

	public Table2[] getTable2 ()
	{
		return table2;
	}

	public void setTable2 (Table2[] table2)
	{
		this.table2 = table2;
	}

	public Table[] getTable ()
	{
		return table;
	}

	public void setTable (Table[] table)
	{
		this.table = table;
	}

	/**
	 * Concatenating an array into a String uses its default Object text, a type tag plus a hex
	 * hash code in the form [L...$Table1;@ followed by digits. This output therefore shows whether
	 * each array is null, but not the rows inside it.
	 */
	@Override
	public String toString()
	{
		return "ClassPojo [table1 = "+table1+", table2 = "+table2+", table = "+table+"]";
	}
	/**
	 * Non-static inner class, so each instance keeps a hidden reference to an enclosing
	 * ExamStdResultModel and needs one to be created. attPercentage is stored as given and is not
	 * computed from presentDays and workingDays; present 45 of working 50 is not turned into 90 by
	 * anything here.
	 */
	public class Table2
	{
		private String presentDays;

		private String termName;

		private String workingDays;

		private String attPercentage;

		public String getPresentDays ()
		{
			return presentDays;
		}

		public void setPresentDays (String presentDays)
		{
			this.presentDays = presentDays;
		}

		public String getTermName ()
		{
			return termName;
		}

		public void setTermName (String termName)
		{
			this.termName = termName;
		}

		public String getWorkingDays ()
		{
			return workingDays;
		}

		public void setWorkingDays (String workingDays)
		{
			this.workingDays = workingDays;
		}

		public String getAttPercentage ()
		{
			return attPercentage;
		}

		public void setAttPercentage (String attPercentage)
		{
			this.attPercentage = attPercentage;
		}

		@Override
		public String toString()
		{
			// Null fields print as the word null, so a row with only termName set reads ClassPojo
			// [presentDays = null, termName = T1, workingDays = null, attPercentage = null]. The
			// prefix is the fixed text ClassPojo, not the class name.
			return "ClassPojo [presentDays = "+presentDays+", termName = "+termName+", workingDays = "+workingDays+", attPercentage = "+attPercentage+"]";
		}
	}

	/**
	 * Non-static inner row class with eight String fields. The three id fields (subjectId,
	 * parentSubjectId, fK_SubjectId) are stored side by side, and no code here resolves one
	 * against another or builds a hierarchy from them.
	 */
	public class Table1
	{
		private String gradeName;

		private String level1Subject;

		private String subject;

		private String subjectId;

		private String parentSubjectId;

		private String level2Subject;

		private String displaySubject;

		/**
		 * The field name starts with a lowercase f and an uppercase K, while its accessors are
		 * getFK_SubjectId and setFK_SubjectId; anything that maps by field name rather than by
		 * accessor must use the exact spelling fK_SubjectId.
		 */
		private String fK_SubjectId;

		public String getGradeName ()
		{
			return gradeName;
		}

		public void setGradeName (String gradeName)
		{
			this.gradeName = gradeName;
		}

		public String getLevel1Subject ()
		{
			return level1Subject;
		}

		public void setLevel1Subject (String level1Subject)
		{
			this.level1Subject = level1Subject;
		}

		public String getSubject ()
		{
			return subject;
		}

		public void setSubject (String subject)
		{
			this.subject = subject;
		}

		public String getSubjectId ()
		{
			return subjectId;
		}

		public void setSubjectId (String subjectId)
		{
			this.subjectId = subjectId;
		}

		public String getParentSubjectId ()
		{
			return parentSubjectId;
		}

		public void setParentSubjectId (String parentSubjectId)
		{
			this.parentSubjectId = parentSubjectId;
		}

		public String getLevel2Subject ()
		{
			return level2Subject;
		}

		public void setLevel2Subject (String level2Subject)
		{
			this.level2Subject = level2Subject;
		}

		public String getDisplaySubject ()
		{
			return displaySubject;
		}

		public void setDisplaySubject (String displaySubject)
		{
			this.displaySubject = displaySubject;
		}

		public String getFK_SubjectId ()
		{
			return fK_SubjectId;
		}

		public void setFK_SubjectId (String fK_SubjectId)
		{
			this.fK_SubjectId = fK_SubjectId;
		}

		@Override
		public String toString()
		{
			// Lists all eight fields in declaration order, with null shown as the word null.
			return "ClassPojo [gradeName = "+gradeName+", level1Subject = "+level1Subject+", subject = "+subject+", subjectId = "+subjectId+", parentSubjectId = "+parentSubjectId+", level2Subject = "+level2Subject+", displaySubject = "+displaySubject+", fK_SubjectId = "+fK_SubjectId+"]";
		}
	}

	/**
	 * Non-static inner class holding 26 String fields whose numbered prefixes (level1, level2,
	 * level3, l1, l2, l3) are not tied together by any code here. Obtained marks, maxima, pass
	 * marks, weightages and grades are all stored as given. No grade is derived from marks, and
	 * obtained marks are never compared with pass marks in this class.
	 */
	public class Table
	{
		private String termName;

		private String l3ReportName;

		private String l2Subject;

		private String level2DefinedWeightage;

		private String level2ActualMarksObtained;

		private String level3AttendanceId;

		private String l3Subject;

		private String definedMaxMarks;

		/**
		 * Actual and maximum marks stay two separate strings; for "38" and "50", a ratio such as
		 * 38/50 = 0.76 exists only after the caller parses both. A null or blank value makes
		 * Integer.parseInt throw NumberFormatException.
		 */
		private String actualMarksObtained;

		/**
		 * priority is a String, so sorting rows by it compares text unless the caller parses it;
		 * "10" sorts before "9" as a String.
		 */
		private String priority;

		private String level1WeightageMarks;

		private String level1ActualMarksObtained;

		private String level1Grade;

		private String level1DefinedMaxMarks;

		private String level3WeightageMarks;

		private String attendanceDesc;

		private String l1Subject;

		private String level1DefinedWeightage;

		private String level2Grade;

		private String level3DefinedPassMarks;

		private String level1DefinedPassMarks;

		private String level2WeightageMarks;

		private String level2DefinedMaxMarks;

		private String definedWeightage;

		private String level2DefinedPassMarks;

		private String level3Grade;

		public String getTermName ()
		{
			return termName;
		}

		public void setTermName (String termName)
		{
			this.termName = termName;
		}

		public String getL3ReportName ()
		{
			return l3ReportName;
		}

		public void setL3ReportName (String l3ReportName)
		{
			this.l3ReportName = l3ReportName;
		}

		public String getL2Subject ()
		{
			return l2Subject;
		}

		public void setL2Subject (String l2Subject)
		{
			this.l2Subject = l2Subject;
		}

		public String getLevel2DefinedWeightage ()
		{
			return level2DefinedWeightage;
		}

		public void setLevel2DefinedWeightage (String level2DefinedWeightage)
		{
			this.level2DefinedWeightage = level2DefinedWeightage;
		}

		public String getLevel2ActualMarksObtained ()
		{
			return level2ActualMarksObtained;
		}

		public void setLevel2ActualMarksObtained (String level2ActualMarksObtained)
		{
			this.level2ActualMarksObtained = level2ActualMarksObtained;
		}

		public String getLevel3AttendanceId ()
		{
			return level3AttendanceId;
		}

		public void setLevel3AttendanceId (String level3AttendanceId)
		{
			this.level3AttendanceId = level3AttendanceId;
		}

		public String getL3Subject ()
		{
			return l3Subject;
		}

		public void setL3Subject (String l3Subject)
		{
			this.l3Subject = l3Subject;
		}

		public String getDefinedMaxMarks ()
		{
			return definedMaxMarks;
		}

		public void setDefinedMaxMarks (String definedMaxMarks)
		{
			this.definedMaxMarks = definedMaxMarks;
		}

		public String getActualMarksObtained ()
		{
			return actualMarksObtained;
		}

		public void setActualMarksObtained (String actualMarksObtained)
		{
			this.actualMarksObtained = actualMarksObtained;
		}

		public String getPriority ()
		{
			return priority;
		}

		public void setPriority (String priority)
		{
			this.priority = priority;
		}

		public String getLevel1WeightageMarks ()
		{
			return level1WeightageMarks;
		}

		public void setLevel1WeightageMarks (String level1WeightageMarks)
		{
			this.level1WeightageMarks = level1WeightageMarks;
		}

		public String getLevel1ActualMarksObtained ()
		{
			return level1ActualMarksObtained;
		}

		public void setLevel1ActualMarksObtained (String level1ActualMarksObtained)
		{
			this.level1ActualMarksObtained = level1ActualMarksObtained;
		}

		public String getLevel1Grade ()
		{
			return level1Grade;
		}

		public void setLevel1Grade (String level1Grade)
		{
			this.level1Grade = level1Grade;
		}

		public String getLevel1DefinedMaxMarks ()
		{
			return level1DefinedMaxMarks;
		}

		public void setLevel1DefinedMaxMarks (String level1DefinedMaxMarks)
		{
			this.level1DefinedMaxMarks = level1DefinedMaxMarks;
		}

		public String getLevel3WeightageMarks ()
		{
			return level3WeightageMarks;
		}

		public void setLevel3WeightageMarks (String level3WeightageMarks)
		{
			this.level3WeightageMarks = level3WeightageMarks;
		}

		public String getAttendanceDesc ()
		{
			return attendanceDesc;
		}

		public void setAttendanceDesc (String attendanceDesc)
		{
			this.attendanceDesc = attendanceDesc;
		}

		public String getL1Subject ()
		{
			return l1Subject;
		}

		public void setL1Subject (String l1Subject)
		{
			this.l1Subject = l1Subject;
		}

		public String getLevel1DefinedWeightage ()
		{
			return level1DefinedWeightage;
		}

		public void setLevel1DefinedWeightage (String level1DefinedWeightage)
		{
			this.level1DefinedWeightage = level1DefinedWeightage;
		}

		public String getLevel2Grade ()
		{
			return level2Grade;
		}

		public void setLevel2Grade (String level2Grade)
		{
			this.level2Grade = level2Grade;
		}

		public String getLevel3DefinedPassMarks ()
		{
			return level3DefinedPassMarks;
		}

		public void setLevel3DefinedPassMarks (String level3DefinedPassMarks)
		{
			this.level3DefinedPassMarks = level3DefinedPassMarks;
		}

		public String getLevel1DefinedPassMarks ()
		{
			return level1DefinedPassMarks;
		}

		public void setLevel1DefinedPassMarks (String level1DefinedPassMarks)
		{
			this.level1DefinedPassMarks = level1DefinedPassMarks;
		}

		public String getLevel2WeightageMarks ()
		{
			return level2WeightageMarks;
		}

		public void setLevel2WeightageMarks (String level2WeightageMarks)
		{
			this.level2WeightageMarks = level2WeightageMarks;
		}

		public String getLevel2DefinedMaxMarks ()
		{
			return level2DefinedMaxMarks;
		}

		public void setLevel2DefinedMaxMarks (String level2DefinedMaxMarks)
		{
			this.level2DefinedMaxMarks = level2DefinedMaxMarks;
		}

		public String getDefinedWeightage ()
		{
			return definedWeightage;
		}

		public void setDefinedWeightage (String definedWeightage)
		{
			this.definedWeightage = definedWeightage;
		}

		public String getLevel2DefinedPassMarks ()
		{
			return level2DefinedPassMarks;
		}

		public void setLevel2DefinedPassMarks (String level2DefinedPassMarks)
		{
			this.level2DefinedPassMarks = level2DefinedPassMarks;
		}

		public String getLevel3Grade ()
		{
			return level3Grade;
		}

		public void setLevel3Grade (String level3Grade)
		{
			this.level3Grade = level3Grade;
		}

		@Override
		public String toString()
		{
			// Prints all 26 fields in declaration order, not grouped by prefix, so related values
			// such as level1Grade and level2Grade land far apart in the output.
			return "ClassPojo [termName = "+termName+", l3ReportName = "+l3ReportName+", l2Subject = "+l2Subject+", level2DefinedWeightage = "+level2DefinedWeightage+", level2ActualMarksObtained = "+level2ActualMarksObtained+", level3AttendanceId = "+level3AttendanceId+", l3Subject = "+l3Subject+", definedMaxMarks = "+definedMaxMarks+", actualMarksObtained = "+actualMarksObtained+", priority = "+priority+", level1WeightageMarks = "+level1WeightageMarks+", level1ActualMarksObtained = "+level1ActualMarksObtained+", level1Grade = "+level1Grade+", level1DefinedMaxMarks = "+level1DefinedMaxMarks+", level3WeightageMarks = "+level3WeightageMarks+", attendanceDesc = "+attendanceDesc+", l1Subject = "+l1Subject+", level1DefinedWeightage = "+level1DefinedWeightage+", level2Grade = "+level2Grade+", level3DefinedPassMarks = "+level3DefinedPassMarks+", level1DefinedPassMarks = "+level1DefinedPassMarks+", level2WeightageMarks = "+level2WeightageMarks+", level2DefinedMaxMarks = "+level2DefinedMaxMarks+", definedWeightage = "+definedWeightage+", level2DefinedPassMarks = "+level2DefinedPassMarks+", level3Grade = "+level3Grade+"]";
		}
	}


}
