/*
 * Holds the four filter flags and an initialized marker across configuration changes. They are
 * plain fields with no observers, so the presenter pushes each change to the view itself. Every
 * flag starts false, which matches the -1 position for both groups. initialized stays false until
 * the first presenter seeds the flags from the launch positions.
 */
package com.ixnonix.dmca.service_catalog.service_filter;

import androidx.lifecycle.ViewModel;

public class ServiceFilterViewModel extends ViewModel {
   private boolean availableOnline;
   private boolean availableOffline;
   private boolean individual;
   private boolean corporate;
   private boolean initialized;
   public boolean isAvailableOffline() {
      return availableOffline;
   }

   public boolean isAvailableOnline() {
      return availableOnline;
   }

   public boolean isCorporate() {
      return corporate;
   }

   public boolean isIndividual() {
      return individual;
   }

   public void setAvailableOffline(boolean availableOffline) {
      this.availableOffline = availableOffline;
   }

   public void setAvailableOnline(boolean availableOnline) {
      this.availableOnline = availableOnline;
   }

   public void setCorporate(boolean corporate) {
      this.corporate = corporate;
   }

   public void setIndividual(boolean individual) {
      this.individual = individual;
   }

   public boolean isInitialized() {
      return initialized;
   }

   public void setInitialized(boolean initialized) {
      this.initialized = initialized;
   }
}
