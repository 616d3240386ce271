/*
 * Hosts the navigation drawer, the toolbar and the nav host fragment. onCreate ties the toolbar
 * and drawer to the NavController, with nav_home as the only top-level destination. It then keeps
 * the first fragment in the nav host as a HomeFragment, and the toolbar's search view forwards
 * every text change to that fragment's searchEvents. Drawer selections arrive at
 * onNavigationItemSelected, where logout clears shared preferences and restarts the task at
 * LoginActivity.
 */
package com.example.boletosexpress;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.boletosexpress.databinding.ActivityMainBinding;
import com.example.boletosexpress.managers.SharedPreferencesManager;
import com.example.boletosexpress.ui.home.HomeFragment;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private ActivityMainBinding binding;
    private AppBarConfiguration mAppBarConfiguration;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private HomeFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarMain.toolbar);
        drawer = binding.drawerLayout;
        navigationView = binding.navView;
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        // Only nav_home is top level, so other destinations show an up arrow instead of the drawer
        // icon. onSupportNavigateUp reuses the same configuration.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Set after setupWithNavController, so this listener replaces the one NavigationUI
        // installed. Drawer taps reach only onNavigationItemSelected, which acts on logout alone
        // and otherwise just closes the drawer.
        navigationView.setNavigationItemSelectedListener(this);
        binding.appBarMain.toolbar.setTitle(getString(R.string.events));

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        // Takes index 0 of the nav host's child fragments and casts it. The start destination must
        // therefore be a HomeFragment that is already added at this point, and searchEvents relies
        // on this reference later.
        fragment = (HomeFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint("Search here");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each change below.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                System.out.println("query: "+ newText);
                searchEvents(newText);
                // Returning true marks the change as handled after the text has been passed to the
                // home fragment.
                return true;
            }
        });
        return true;
    }

    private void searchEvents(String newText) {
        fragment.searchEvents(newText);
    }

    /**
     * Both drawer methods check isOpen first, so calling them when the drawer is already in the
     * target state does nothing.
     */
    public void openDrawer(){
        if (!drawer.isOpen()){
            drawer.open();
        }
    }

    public void closeDrawer(){
        if (drawer.isOpen()){
            drawer.close();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        if (item.getItemId()==R.id.nav_logout){
            // Clearing all preferences removes the stored token and user id. finishAffinity then
            // empties the task, so back cannot return here after logout.
            SharedPreferencesManager.getInstance().clearAll(MainActivity.this);
            finishAffinity();
            startActivity(new Intent(MainActivity.this,LoginActivity.class));
        }
        closeDrawer();
        return true;
    }
}
