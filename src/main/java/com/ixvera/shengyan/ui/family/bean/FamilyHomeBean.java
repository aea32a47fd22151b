// A family's home-page data as the viewer sees it (membership, role, sign-in state).
package com.ixvera.shengyan.ui.family.bean;

public class FamilyHomeBean {
    /** joinFlag 0 = viewer not a member; joinFamily 1 = viewer already in another family; familyJob 1 patriarch .. 4 member. */
    public String id, imGroupId, familyName, familyIntroduction, familyPatriarchName, familyHeader, familyImgStatus, idNum;
    public int joinFlag, joinFamily, familyJob, isSign, familyLevel, joinPerson, totalPerson;

    public String getId() { return id; }
    public int getJoinFlag() { return joinFlag; }
    public int getJoinFamily() { return joinFamily; }
    public int getFamilyJob() { return familyJob; }
    public int getIsSign() { return isSign; }
    public void setIsSign(int isSign) { this.isSign = isSign; }
    public String getImGroupId() { return imGroupId; }
    public String getFamilyName() { return familyName; }
    public String getFamilyImgStatus() { return familyImgStatus; }
    public String getIdNum() { return idNum; }
    public int getJoinPerson() { return joinPerson; }
    public int getTotalPerson() { return totalPerson; }
    public String familyName() { return familyName; }
    public String familyIntroduction() { return familyIntroduction; }
    public String familyPatriarchName() { return familyPatriarchName; }
    public int familyLevel() { return familyLevel; }
    public String familyHeader() { return familyHeader; }
}
