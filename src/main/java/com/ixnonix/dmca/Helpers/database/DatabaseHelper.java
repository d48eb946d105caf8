package com.ixnonix.dmca.Helpers.database;

import com.ixnonix.dmca.DataModels.ContactUsLocation;
import com.ixnonix.dmca.DataModels.FavoriteType;
import com.ixnonix.dmca.DataModels.ItemLicense;
import com.ixnonix.dmca.DataModels.ItemLicenseUrl;
import com.ixnonix.dmca.DataModels.ServiceCategory;
import com.ixnonix.dmca.DataModels.ServiceCategoryItem;
import com.ixnonix.dmca.Helpers.dao.ContactUsLocationDao;
import com.ixnonix.dmca.Helpers.dao.FavoriteTypeDao;
import com.ixnonix.dmca.Helpers.dao.ItemLicenseDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryDao;
import com.ixnonix.dmca.Helpers.dao.ServiceCategoryItemDao;
import com.ixnonix.dmca.Helpers.dao.UrlDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline cache's reads and writes, on the DAOs the callers hold. Room refuses the main
 * thread, so every caller runs these in the background.
 */
public class DatabaseHelper {

    // Favourites

    public static void insertFavoriteTypes(ArrayList<FavoriteType> favoriteTypes, FavoriteTypeDao dao) {
        dao.insert(favoriteTypes.toArray(new FavoriteType[0]));
    }

    public static void removeFavoriteType(FavoriteType favoriteType, FavoriteTypeDao dao) {
        dao.delete(favoriteType);
    }

    public static void clearFavoriteByType(int type, FavoriteTypeDao dao) {
        dao.clearFavoriteByType(type);
    }

    public static ArrayList<ServiceCategoryItem> getFavoriteServices(String lang, FavoriteTypeDao dao) {
        return new ArrayList<>(dao.getMyFavoriteServices(lang));
    }

    public static ArrayList<ContactUsLocation> getFavoriteLocations(String lang, FavoriteTypeDao dao) {
        return new ArrayList<>(dao.getMyFavoriteLocations(lang));
    }

    // Contact-us locations

    public static void insertLocations(ArrayList<ContactUsLocation> locations, ContactUsLocationDao dao) {
        dao.insert(locations.toArray(new ContactUsLocation[0]));
    }

    public static void updateLocation(ContactUsLocation location, ContactUsLocationDao dao) {
        dao.update(location);
    }

    // Services

    public static ArrayList<ServiceCategoryItem> getAllServices(String lang, ServiceCategoryItemDao dao) {
        return new ArrayList<>(dao.getAllServices(lang));
    }

    public static void clearAllServices(String lang, ServiceCategoryItemDao dao) {
        dao.clearServices(lang);
    }

    public static void insertServices(ArrayList<ServiceCategoryItem> services, ServiceCategoryItemDao dao) {
        dao.insert(services.toArray(new ServiceCategoryItem[0]));
    }

    /**
     * Files every service under the category, so getServicesByCategoryId finds them.
     */
    public static void insertServices(ArrayList<ServiceCategoryItem> services, String categoryId, ServiceCategoryItemDao dao) {
        for (ServiceCategoryItem service : services) {
            service.setServiceCategoryId(categoryId);
        }
        insertServices(services, dao);
    }

    public static ArrayList<ServiceCategoryItem> getServicesByCategoryId(String lang, String categoryId, ServiceCategoryItemDao dao) {
        return new ArrayList<>(dao.getServicesByCategoryID(categoryId, lang));
    }

    public static void clearServicesByCategoryId(String lang, ServiceCategoryItemDao dao, String categoryId) {
        dao.clearServiceByCategoryId(categoryId, lang);
    }

    /**
     * Null when the service is not stored in that language.
     */
    public static ServiceCategoryItem getServiceDetailsById(String lang, String serviceId, ServiceCategoryItemDao dao) {
        return dao.getServiceDetailsById(serviceId, lang);
    }

    /**
     * Inserts or replaces, so details of a service not yet stored are kept too.
     */
    public static void updateServiceDetails(ServiceCategoryItem service, ServiceCategoryItemDao dao) {
        dao.insert(service);
    }

    public static void favoriteServiceById(String serviceId, ServiceCategoryItemDao dao) {
        dao.favoriteServiceById(serviceId);
    }

    public static void unFavoriteServiceById(String serviceId, ServiceCategoryItemDao dao) {
        dao.unFavoriteServiceById(serviceId);
    }

    // Service categories

    /**
     * Null when none are stored in that language: HomePresenter shows its message for null.
     */
    public static ArrayList<ServiceCategory> getServiceCatalogCategories(String lang, ServiceCategoryDao dao) {
        List<ServiceCategory> categories = dao.getAllServiceCategories(lang);
        return categories.isEmpty() ? null : new ArrayList<>(categories);
    }

    public static void clearServiceCatalogCategories(ServiceCategoryDao dao) {
        dao.clearServiceCategoryTable();
    }

    public static void insertServiceCatalogCategories(ArrayList<ServiceCategory> categories, ServiceCategoryDao dao) {
        dao.insert(categories.toArray(new ServiceCategory[0]));
    }

    // Licences

    /**
     * The licences of the language, each with its image URLs (stored apart in table_url).
     */
    public static ArrayList<ItemLicense> getLicenses(String lang, ItemLicenseDao licenseDao, UrlDao urlDao) {
        ArrayList<ItemLicense> licenses = new ArrayList<>(licenseDao.getAllLicenses(lang));
        for (ItemLicense license : licenses) {
            license.setUrLs(new ArrayList<>(urlDao.getUrlsOfLicense(license.getId())));
        }
        return licenses;
    }

    /**
     * Deleting the licences deletes their URLs too (table_url's foreign key cascades).
     */
    public static void clearTableLicenseAndUrlByType(ItemLicenseDao licenseDao, UrlDao urlDao, String type) {
        licenseDao.clearTableByType(type);
    }

    public static void insertLicenses(ArrayList<ItemLicense> licenses, String type, ItemLicenseDao licenseDao, UrlDao urlDao) {
        ArrayList<ItemLicenseUrl> urls = new ArrayList<>();
        for (ItemLicense license : licenses) {
            license.setType(type);
            for (String url : license.getUrLs()) {
                urls.add(new ItemLicenseUrl(license.getId(), url));
            }
        }
        licenseDao.insert(licenses.toArray(new ItemLicense[0]));
        urlDao.insert(urls.toArray(new ItemLicenseUrl[0]));
    }
}
