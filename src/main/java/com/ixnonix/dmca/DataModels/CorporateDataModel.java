/*
 * Collects the values of a company registration in one mutable holder: login name, email, password
 * and its confirmation, mobile number, company nationality, names and trade license number, five
 * company-type values, a provider type and three strings about a license copy file. It has no
 * annotations, no parcel support and no logic beyond getters and setters. It is therefore never
 * validated or converted here: every value is stored and returned exactly as set, and anything
 * never set stays null.
 */
package com.ixnonix.dmca.DataModels;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until a setter
 * runs.
 */
public class CorporateDataModel {
    private String userName;
    private String email;

    /**
     * Both values are stored as given. Nothing in this class compares password with
     * confirmPassword.
     */
    private String password;
    private String confirmPassword;
    private String mobile;
    private String companyNationality;
    private String companyName;
    private String companyEnglishTradeName;
    private String companyArabicTradeName;
    private String companyTradeLicenseNumber;
    /**
     * These five are Integer rather than int, so each can be null until set. Unboxing a null one
     * into an int, as in int t = getCompanyTypeAgent(), throws a NullPointerException.
     */
    private Integer companyTypeCompany;
    private Integer companyTypeOrganizer;
    private Integer companyTypeSponsor;
    private Integer companyTypeAgent;
    private Integer companyTypeMOPsProvider;
    private String companyMOPsProviderType;
    /**
     * fileLicCopy, fileLicCopyName and companyUploadLicCopyPath are independent strings. No method
     * here keeps them consistent with each other.
     */
    private String fileLicCopy;
    private String fileLicCopyName;
    private String companyUploadLicCopyPath;

    public String getCompanyArabicTradeName() {
        return companyArabicTradeName;
    }

    public String getCompanyEnglishTradeName() {
        return companyEnglishTradeName;
    }

    public String getCompanyMOPsProviderType() {
        return companyMOPsProviderType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNationality() {
        return companyNationality;
    }

    public String getCompanyTradeLicenseNumber() {
        return companyTradeLicenseNumber;
    }

    /**
     * Returns the stored Integer, which is null if setCompanyTypeAgent was never called or was
     * given null.
     */
    public Integer getCompanyTypeAgent() {
        return companyTypeAgent;
    }

    public Integer getCompanyTypeCompany() {
        return companyTypeCompany;
    }

    public Integer getCompanyTypeMOPsProvider() {
        return companyTypeMOPsProvider;
    }

    public Integer getCompanyTypeOrganizer() {
        return companyTypeOrganizer;
    }

    public Integer getCompanyTypeSponsor() {
        return companyTypeSponsor;
    }

    public String getCompanyUploadLicCopyPath() {
        return companyUploadLicCopyPath;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getEmail() {
        return email;
    }

    public String getFileLicCopy() {
        return fileLicCopy;
    }

    public String getFileLicCopyName() {
        return fileLicCopyName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Like every setter in this class, it overwrites the field without any check, so empty strings
     * and null are accepted.
     */
    public void setCompanyArabicTradeName(String companyArabicTradeName) {
        this.companyArabicTradeName = companyArabicTradeName;
    }

    public void setCompanyEnglishTradeName(String companyEnglishTradeName) {
        this.companyEnglishTradeName = companyEnglishTradeName;
    }

    public void setCompanyMOPsProviderType(String companyMOPsProviderType) {
        this.companyMOPsProviderType = companyMOPsProviderType;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNationality(String companyNationality) {
        this.companyNationality = companyNationality;
    }

    public void setCompanyTradeLicenseNumber(String companyTradeLicenseNumber) {
        this.companyTradeLicenseNumber = companyTradeLicenseNumber;
    }

    public void setCompanyTypeAgent(Integer companyTypeAgent) {
        this.companyTypeAgent = companyTypeAgent;
    }

    public void setCompanyTypeCompany(Integer companyTypeCompany) {
        this.companyTypeCompany = companyTypeCompany;
    }

    public void setCompanyTypeMOPsProvider(Integer companyTypeMOPsProvider) {
        this.companyTypeMOPsProvider = companyTypeMOPsProvider;
    }

    public void setCompanyTypeOrganizer(Integer companyTypeOrganizer) {
        this.companyTypeOrganizer = companyTypeOrganizer;
    }

    public void setCompanyTypeSponsor(Integer companyTypeSponsor) {
        this.companyTypeSponsor = companyTypeSponsor;
    }

    public void setCompanyUploadLicCopyPath(String companyUploadLicCopyPath) {
        this.companyUploadLicCopyPath = companyUploadLicCopyPath;
    }

    /**
     * Stored separately from the password. Whether the two match is left to the caller.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Overwrites only this field. fileLicCopyName and companyUploadLicCopyPath keep their previous
     * values.
     */
    public void setFileLicCopy(String fileLicCopy) {
        this.fileLicCopy = fileLicCopy;
    }

    public void setFileLicCopyName(String fileLicCopyName) {
        this.fileLicCopyName = fileLicCopyName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
