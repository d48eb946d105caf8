/*
 * Holds the registration screen's state in an AndroidX ViewModel, so the values outlive
 * configuration changes of the activity that owns it. Every member is a plain field with a getter
 * and a setter; there is no validation, no observable data and no synchronisation, so callers must
 * write values before reading them. The individual and corporate forms keep separate text fields,
 * and the constructor sets defaults such as selectedType 1, an empty birth date and the NO_DIALOGS
 * dialog state.
 */
package com.ixnonix.dmca.register;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.ixnonix.dmca.DataModels.MopProviderDataModel;
import com.ixnonix.dmca.DataModels.NationalittyDataModel;
import com.ixnonix.dmca.Helpers.ConnectionDetector;

import java.io.File;
import java.util.ArrayList;

public class RegisterViewModel extends ViewModel {
    /**
     * Holds the MOP provider data model. Its accessors are named getMopProviderDataModel and
     * setMopProviderDataModel.
     */
    private MopProviderDataModel mNopProviderDataModel;
    /**
     * Starts as an empty string rather than null, so reading it before any date is picked gives
     * "".
     */
    private String birthDate;
    /**
     * The five company type ints all start at 0, and no setter limits their range.
     */
    private int companyType;
    private int companyTypeAgent;
    private int companyTypeMOPsProvider;
    private int companyTypeOrganizer;
    private int companyTypeSponsor;
    /**
     * The confirmation fields are stored apart from the passwords; nothing here compares the two.
     */
    private String confirmPassword;
    private String confirmPasswordCorporate;
    /**
     * Has no default and stays null until setConnectionDetector is called.
     */
    private ConnectionDetector connectionDetector;
    private String dialogMessage;
    /**
     * The chosen attachment's File, name, value and size are four independent fields that nothing
     * keeps consistent with each other.
     */
    private File file;
    private String fileName;
    private String fileValue;
    /**
     * Stored as an int, so a size beyond Integer.MAX_VALUE cannot be held here.
     */
    private int file_size;
    /**
     * Not set in the constructor, so it reads 0 until setLanguage is called.
     */
    private int language;
    private int loginCode;
    /**
     * The four list fields start as null, and their setters keep the caller's list itself, not a
     * copy.
     */
    private ArrayList<String> mopproviderValue;
    private ArrayList<String> mopproviderlist;
    /**
     * Holds the nationality data model, which starts as null until setNationalityDataModel is
     * called.
     */
    private NationalittyDataModel mNationalityDataModel;
    private ArrayList<String> nationalist;
    private ArrayList<String> nationalistValue;
    /**
     * Both positions default to 0 and are never checked against the size of any list.
     */
    private int positionMopProviders;
    private int positionNationality;
    private int registerCode;
    /**
     * Set to 1 by the constructor; any other int can overwrite it.
     */
    private int selectedType;
    private String selectednationality;
    /**
     * The type is the dialog-state enum declared in RegisterActivity; it starts at NO_DIALOGS.
     */
    private RegisterActivity.ShowDialogsStates showDialogsStates;
    /**
     * The Uri starts as null, while its string form uriFile starts as "", so the two defaults
     * differ.
     */
    private Uri uri;
    private String uriFile;
    /**
     * The corporate form fields, up to the trade licence number, have no defaults and read null
     * until set.
     */
    private String userArabicTradeNameCorporate;
    private String userCompanyNameCorporate;
    /**
     * The individual form fields, such as email, mobile, name and password, also start as null.
     */
    private String userEmail;
    private String userEmailCorporate;
    private String userEnglishTradeNameCorporate;
    private String userMobile;
    private String userMobileCorporate;
    private String userName;
    private String userNameCorporate;
    private String userPassword;
    private String userPasswordCorporate;
    private String userTradeLicenseNumberCorporate;
    /**
     * Holds an int that nothing in this class reads or changes except its getter and setter.
     */
    private int validateCode;
    //flags
    private boolean isDialogShown = false;
    /**
     * Defaults to false in the constructor, which sets no other loading state.
     */
    private boolean isLoading;

    /**
     * Only some fields are given explicit values here. The rest keep Java defaults: null for
     * references, 0 for ints and false for booleans. For example, getRegisterCode returns 0 and
     * getUserEmail returns null before their setters run.
     */
    public RegisterViewModel() {
        this.selectedType = 1;
        this.mNationalityDataModel = null;
        this.mNopProviderDataModel = null;
        this.isDialogShown = false;
        this.birthDate = "";
        this.uriFile = "";
        this.isLoading = false;
        this.dialogMessage = null;
        this.fileName = null;
        this.companyType = 0;
        this.companyTypeAgent = 0;
        this.companyTypeSponsor = 0;
        this.companyTypeOrganizer = 0;
        this.companyTypeMOPsProvider = 0;
        this.showDialogsStates = RegisterActivity.ShowDialogsStates.NO_DIALOGS;
    }

    /**
     * The two data model getters are package-private, so only classes in the register package can
     * read them.
     */
    NationalittyDataModel getNationalityDataModel() {
        return mNationalityDataModel;
    }

    MopProviderDataModel getMopProviderDataModel() {
        return mNopProviderDataModel;
    }

    void setNationalityDataModel(NationalittyDataModel mNationalityDataModel) {
        this.mNationalityDataModel = mNationalityDataModel;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public int getCompanyType() {
        return companyType;
    }

    public int getCompanyTypeAgent() {
        return companyTypeAgent;
    }

    public int getCompanyTypeMOPsProvider() {
        return companyTypeMOPsProvider;
    }

    public int getCompanyTypeOrganizer() {
        return companyTypeOrganizer;
    }

    public int getCompanyTypeSponsor() {
        return companyTypeSponsor;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getConfirmPasswordCorporate() {
        return confirmPasswordCorporate;
    }

    public ConnectionDetector getConnectionDetector() {
        return connectionDetector;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileValue() {
        return fileValue;
    }

    public int getFile_size() {
        return file_size;
    }

    public int getLanguage() {
        return language;
    }

    public int getLoginCode() {
        return loginCode;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this model's
     * state.
     */
    public ArrayList<String> getMopproviderValue() {
        return mopproviderValue;
    }

    public ArrayList<String> getMopproviderlist() {
        return mopproviderlist;
    }

    /**
     * Returns null until setNationalist has been called.
     */
    public ArrayList<String> getNationalist() {
        return nationalist;
    }

    public ArrayList<String> getNationalistValue() {
        return nationalistValue;
    }

    public int getPositionMopProviders() {
        return positionMopProviders;
    }

    public int getPositionNationality() {
        return positionNationality;
    }

    public int getRegisterCode() {
        return registerCode;
    }

    public int getSelectedType() {
        return selectedType;
    }

    public String getSelectednationality() {
        return selectednationality;
    }

    /**
     * Never returns null unless a caller has stored null through setShowDialogsStates, since the
     * constructor sets NO_DIALOGS.
     */
    public RegisterActivity.ShowDialogsStates getShowDialogsStates() {
        return showDialogsStates;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUriFile() {
        return uriFile;
    }

    public String getUserArabicTradeNameCorporate() {
        return userArabicTradeNameCorporate;
    }

    public String getUserCompanyNameCorporate() {
        return userCompanyNameCorporate;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserEmailCorporate() {
        return userEmailCorporate;
    }

    public String getUserEnglishTradeNameCorporate() {
        return userEnglishTradeNameCorporate;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserMobileCorporate() {
        return userMobileCorporate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameCorporate() {
        return userNameCorporate;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getUserPasswordCorporate() {
        return userPasswordCorporate;
    }

    public String getUserTradeLicenseNumberCorporate() {
        return userTradeLicenseNumberCorporate;
    }

    public int getValidateCode() {
        return validateCode;
    }

    /**
     * Writes into the mNopProviderDataModel field, which getMopProviderDataModel reads.
     */
    void setMopProviderDataModel(MopProviderDataModel mMOPsProviderDataModel) {
        this.mNopProviderDataModel = mMOPsProviderDataModel;
    }

    /**
     * Reads the flag that starts false and changes only through setDialogShown.
     */
    public boolean isDialogShown() {
        return isDialogShown;
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Accepts any string, including null or an empty one, without checking its format.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setCompanyTypeAgent(int companyTypeAgent) {
        this.companyTypeAgent = companyTypeAgent;
    }

    public void setCompanyTypeMOPsProvider(int companyTypeMOPsProvider) {
        this.companyTypeMOPsProvider = companyTypeMOPsProvider;
    }

    public void setCompanyTypeOrganizer(int companyTypeOrganizer) {
        this.companyTypeOrganizer = companyTypeOrganizer;
    }

    public void setCompanyTypeSponsor(int companyTypeSponsor) {
        this.companyTypeSponsor = companyTypeSponsor;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setConfirmPasswordCorporate(String confirmPasswordCorporate) {
        this.confirmPasswordCorporate = confirmPasswordCorporate;
    }

    public void setConnectionDetector(ConnectionDetector connectionDetector) {
        this.connectionDetector = connectionDetector;
    }

    /**
     * Accepts null as well, which returns the message to its constructor default.
     */
    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    /**
     * This is the only setter for the isDialogShown flag.
     */
    public void setDialogShown(boolean dialogShown) {
        isDialogShown = dialogShown;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileValue(String fileValue) {
        this.fileValue = fileValue;
    }

    public void setFile_size(int file_size) {
        this.file_size = file_size;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    /**
     * This is the only setter for isLoading; nothing here resets it after a request ends.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    /**
     * Keeps a reference to the given list, so later edits to that list show up through
     * getMopproviderValue.
     */
    public void setMopproviderValue(ArrayList<String> mopproviderValue) {
        this.mopproviderValue = mopproviderValue;
    }

    public void setMopproviderlist(ArrayList<String> mopproviderlist) {
        this.mopproviderlist = mopproviderlist;
    }

    public void setNationalist(ArrayList<String> nationalist) {
        this.nationalist = nationalist;
    }

    public void setNationalistValue(ArrayList<String> nationalistValue) {
        this.nationalistValue = nationalistValue;
    }

    /**
     * No bounds check is made, so a position beyond the provider list is stored as given.
     */
    public void setPositionMopProviders(int positionMopProviders) {
        this.positionMopProviders = positionMopProviders;
    }

    public void setPositionNationality(int positionNationality) {
        this.positionNationality = positionNationality;
    }

    public void setRegisterCode(int registerCode) {
        this.registerCode = registerCode;
    }

    /**
     * Overwrites the default of 1 with any int, including 0 or a negative value.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public void setSelectednationality(String selectednationality) {
        this.selectednationality = selectednationality;
    }

    /**
     * Passing null here replaces the NO_DIALOGS default with null.
     */
    public void setShowDialogsStates(RegisterActivity.ShowDialogsStates showDialogsStates) {
        this.showDialogsStates = showDialogsStates;
    }

    /**
     * Does not update uriFile, so the Uri and its string form can disagree unless both setters are
     * called.
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setUriFile(String uriFile) {
        this.uriFile = uriFile;
    }

    /**
     * Each corporate setter writes only its own field and leaves the matching individual field
     * unchanged.
     */
    public void setUserArabicTradeNameCorporate(String userArabicTradeNameCorporate) {
        this.userArabicTradeNameCorporate = userArabicTradeNameCorporate;
    }

    public void setUserCompanyNameCorporate(String userCompanyNameCorporate) {
        this.userCompanyNameCorporate = userCompanyNameCorporate;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserEmailCorporate(String userEmailCorporate) {
        this.userEmailCorporate = userEmailCorporate;
    }

    public void setUserEnglishTradeNameCorporate(String userEnglishTradeNameCorporate) {
        this.userEnglishTradeNameCorporate = userEnglishTradeNameCorporate;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserMobileCorporate(String userMobileCorporate) {
        this.userMobileCorporate = userMobileCorporate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameCorporate(String userNameCorporate) {
        this.userNameCorporate = userNameCorporate;
    }

    /**
     * Stores the password exactly as given; any comparison with the confirmation happens outside
     * this class.
     */
    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserPasswordCorporate(String userPasswordCorporate) {
        this.userPasswordCorporate = userPasswordCorporate;
    }

    public void setUserTradeLicenseNumberCorporate(String userTradeLicenseNumberCorporate) {
        this.userTradeLicenseNumberCorporate = userTradeLicenseNumberCorporate;
    }

    /**
     * Stores the value without checking it, like every other setter in this class.
     */
    public void setValidateCode(int validateCode) {
        this.validateCode = validateCode;
    }

}
