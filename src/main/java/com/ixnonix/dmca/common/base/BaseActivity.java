package com.ixnonix.dmca.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixnonix.dmca.Helpers.LocaleContextWrapper;
import com.ixnonix.dmca.Helpers.LocaleHelper;
import com.ixnonix.dmca.Helpers.Helpers;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the app's screens. It applies the stored language ("lang", 1033 English by default) and
 * the font ViewPump that Utilities.applyFont installs to every screen's context.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True when the stored language is not English (1033).
     */
    protected boolean isArabic;

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void logScreenName();

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = LocaleHelper.getLocale(LocaleHelper.getLanguage(newBase));
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleContextWrapper.wrap(newBase, language)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isArabic = LocaleHelper.getLanguage(this) != Helpers.EN;
    }

    /**
     * Installs the toolbar as the action bar with the given title. showUp shows the up arrow, which
     * acts as back (onSupportNavigateUp). The last flag changes nothing: no screen shows what it
     * selected.
     */
    protected void setToolbar(Toolbar toolbar, String title, boolean showUp, boolean flag) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    protected void replaceFragment(Fragment fragment, int containerId) {
        replaceFragment(fragment, containerId, null, false);
    }

    protected void replaceFragment(Fragment fragment, int containerId, String tag) {
        replaceFragment(fragment, containerId, tag, false);
    }

    /**
     * Replaces whatever the container holds; with addToBackStack, back brings the previous one back.
     */
    protected void replaceFragment(Fragment fragment, int containerId, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);
        transaction.commit();
    }
}
