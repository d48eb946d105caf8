/*
 * Holds the company details of a corporate registration on top of the account values passed to
 * CommonDataRegisterModel, for Gson to write as JSON keys such as CompanyName and FileLicCopy. A
 * caller builds it in one of two ways. It can pass only the five account values and then fill
 * company fields through the setters, or pass every value at once through the long constructor.
 * The getters and setters only read and write fields, with no checks, so whatever a caller stores,
 * including null, is what gets serialized.
 */
package com.ixnonix.dmca.DataModels.dto.Requests;

import com.google.gson.annotations.SerializedName;

/**
 * Gson's reflective serialization also writes the fields inherited from the parent class, so the
 * account fields and these company fields end up in one JSON object.
 */
public class CorporateRegisterModel extends CommonDataRegisterModel {

    @SerializedName("CompanyName")
    private String companyName;
    @SerializedName("CompanyNationality")
    private String companyNationality;
    @SerializedName("CompanyTradeLicenseNumber")
    private String companyTradeLicenseNumber;
    @SerializedName("CompanyEnglishTradeName")
    private String companyEnglishTradeName;
    @SerializedName("CompanyArabicTradeName")
    private String companyArabicTradeName;
    /**
     * The licence copy is kept as a String, with its name held separately in fileLicCopyName;
     * nothing here checks that the two match or that either is set.
     */
    @SerializedName("FileLicCopy")
    private String fileLicCopy;
    @SerializedName("FileLicCopyName")
    private String fileLicCopyName;
    /**
     * The five company type values are ints, so an unset one still holds 0 when serialized, while
     * an unset String field is null.
     */
    @SerializedName("CompanyTypeCompany")
    private int companyTypeCompany;
    @SerializedName("CompanyTypeAgent")
    private int companyTypeAgent;
    @SerializedName("CompanyTypeSponsor")
    private int companyTypeSponsor;
    @SerializedName("CompanyTypeOrganizer")
    private int companyTypeOrganizer;
    @SerializedName("CompanyTypeMOPsProvider")
    private int companyTypeMOPsProvider;
    /**
     * Stored on its own, apart from companyTypeMOPsProvider; this class does not tie the two
     * values together.
     */
    @SerializedName("CompanyMOPsProviderType")
    private String companyMOPsProviderType;


    /**
     * Sets only the account values, so every company String stays null and every company type int
     * stays 0 until its setter is called.
     */
    public CorporateRegisterModel(String userName, String password, String phoneNumber,String email,String confirmPassword) {
        super(userName, password, phoneNumber,email,confirmPassword);
    }

    /**
     * After the five account values, the arguments follow the order of the field declarations.
     * Many neighbouring parameters share a type, so two swapped arguments still compile and land
     * in the wrong fields.
     */
    public CorporateRegisterModel(String userName, String password, String phoneNumber,String email,String confirmPassword,
                                  String companyName, String companyNationality, String companyTradeLicenseNumber,
                                  String companyEnglishTradeName, String companyArabicTradeName, String fileLicCopy,
                                  String fileLicCopyName, int companyTypeCompany, int companyTypeAgent,
                                  int companyTypeSponsor, int companyTypeOrganizer, int companyTypeMOPsProvider,
                                  String companyMOPsProviderType) {
        // Java requires the parent constructor call to come before any field assignment, so the
        // account values are handed over first.
        super(userName, password, phoneNumber,email,confirmPassword);
        this.companyName = companyName;
        this.companyNationality = companyNationality;
        this.companyTradeLicenseNumber = companyTradeLicenseNumber;
        this.companyEnglishTradeName = companyEnglishTradeName;
        this.companyArabicTradeName = companyArabicTradeName;
        this.fileLicCopy = fileLicCopy;
        this.fileLicCopyName = fileLicCopyName;
        this.companyTypeCompany = companyTypeCompany;
        this.companyTypeAgent = companyTypeAgent;
        this.companyTypeSponsor = companyTypeSponsor;
        this.companyTypeOrganizer = companyTypeOrganizer;
        this.companyTypeMOPsProvider = companyTypeMOPsProvider;
        this.companyMOPsProviderType = companyMOPsProviderType;
    }

    /**
     * Return The {@link #companyArabicTradeName} field
     */
    public String getCompanyArabicTradeName() {
        return companyArabicTradeName;
    }

    /**
     * Return The {@link #companyEnglishTradeName} field
     */
    public String getCompanyEnglishTradeName() {
        return companyEnglishTradeName;
    }

    /**
     * Return The {@link #companyMOPsProviderType} field
     */
    public String getCompanyMOPsProviderType() {
        return companyMOPsProviderType;
    }

    /**
     * Return The {@link #companyName} field
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Return The {@link #companyNationality} field
     */
    public String getCompanyNationality() {
        return companyNationality;
    }

    /**
     * Return The {@link #companyTradeLicenseNumber} field
     */
    public String getCompanyTradeLicenseNumber() {
        return companyTradeLicenseNumber;
    }

    /**
     * Return The {@link #companyTypeAgent} field
     */
    public int getCompanyTypeAgent() {
        return companyTypeAgent;
    }

    /**
     * Return The {@link #companyTypeCompany} field
     */
    public int getCompanyTypeCompany() {
        return companyTypeCompany;
    }

    /**
     * Return The {@link #companyTypeMOPsProvider} field
     */
    public int getCompanyTypeMOPsProvider() {
        return companyTypeMOPsProvider;
    }

    /**
     * Return The {@link #companyTypeOrganizer} field
     */
    public int getCompanyTypeOrganizer() {
        return companyTypeOrganizer;
    }

    /**
     * Return The {@link #companyTypeSponsor} field
     */
    public int getCompanyTypeSponsor() {
        return companyTypeSponsor;
    }

    /**
     * Return The {@link #fileLicCopy} field
     */
    public String getFileLicCopy() {
        // Returns the stored String as it is, with no decoding or checking.
        return fileLicCopy;
    }

    /**
     * Return The {@link #fileLicCopyName} field
     */
    public String getFileLicCopyName() {
        return fileLicCopyName;
    }

    /**
     * Set The {@link #companyArabicTradeName} field
     */
    public void setCompanyArabicTradeName(String companyArabicTradeName) {
        // Like every setter in this class, it assigns without checks, so a null or empty value
        // goes straight into the serialized request.
        this.companyArabicTradeName = companyArabicTradeName;
    }

    /**
     * Set The {@link #companyEnglishTradeName} field
     */
    public void setCompanyEnglishTradeName(String companyEnglishTradeName) {
        this.companyEnglishTradeName = companyEnglishTradeName;
    }

    /**
     * Set The {@link #companyMOPsProviderType} field
     */
    public void setCompanyMOPsProviderType(String companyMOPsProviderType) {
        this.companyMOPsProviderType = companyMOPsProviderType;
    }

    /**
     * Set The {@link #companyName} field
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Set The {@link #companyNationality} field
     */
    public void setCompanyNationality(String companyNationality) {
        this.companyNationality = companyNationality;
    }

    /**
     * Set The {@link #companyTradeLicenseNumber} field
     */
    public void setCompanyTradeLicenseNumber(String companyTradeLicenseNumber) {
        this.companyTradeLicenseNumber = companyTradeLicenseNumber;
    }

    /**
     * Set The {@link #companyTypeAgent} field
     */
    public void setCompanyTypeAgent(int companyTypeAgent) {
        // Any int is accepted; this class defines no range of meaningful values for the company
        // type fields.
        this.companyTypeAgent = companyTypeAgent;
    }

    /**
     * Set The {@link #companyTypeCompany} field
     */
    public void setCompanyTypeCompany(int companyTypeCompany) {
        this.companyTypeCompany = companyTypeCompany;
    }

    /**
     * Set The {@link #companyTypeMOPsProvider} field
     */
    public void setCompanyTypeMOPsProvider(int companyTypeMOPsProvider) {
        this.companyTypeMOPsProvider = companyTypeMOPsProvider;
    }

    /**
     * Set The {@link #companyTypeOrganizer} field
     */
    public void setCompanyTypeOrganizer(int companyTypeOrganizer) {
        this.companyTypeOrganizer = companyTypeOrganizer;
    }

    /**
     * Set The {@link #companyTypeSponsor} field
     */
    public void setCompanyTypeSponsor(int companyTypeSponsor) {
        this.companyTypeSponsor = companyTypeSponsor;
    }

    /**
     * Set The {@link #fileLicCopy} field
     */
    public void setFileLicCopy(String fileLicCopy) {
        this.fileLicCopy = fileLicCopy;
    }

    /**
     * Set The {@link #fileLicCopyName} field
     */
    public void setFileLicCopyName(String fileLicCopyName) {
        this.fileLicCopyName = fileLicCopyName;
    }
}
