/*
 * Hosts a navigation drawer and shows one fragment at a time in the fragcontent container.
 * onCreate wires the drawer toggle to the action bar and the navigation menu, then shows the home
 * fragment under the "HOME" tag. A drawer selection maps the menu id to a fragment class, creates
 * it by reflection and replaces the container. Back presses share the exit flag: on the home
 * screen the first press sets it and shows a toast, a second press within two seconds leaves, and
 * a delayed task clears the flag.
 */
package com.app.nico.snsm.snsm;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.app.nico.snsm.R;

public class MainActivity extends AppCompatActivity {

    Fragment fragment = null;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mToggle;

    /**
     * While exit is true, the next back press goes straight to the default back handling.
     */
    private Boolean exit = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        mDrawerLayout = findViewById(R.id.drawer);
        // The toggle listens for the drawer opening and closing; syncState then matches its icon
        // to the drawer's current state, and home-as-up shows that icon in the action bar.
        mToggle = new ActionBarDrawerToggle(this,mDrawerLayout,R.string.open, R.string.close);
        mDrawerLayout.addDrawerListener(mToggle);

        NavigationView nv = findViewById(R.id.nv);

        mToggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupDrawerContent(nv);

        showHome();
    }

        @Override
    public boolean onOptionsItemSelected(MenuItem item)

    {
        // A tap on the drawer icon is consumed by the toggle, which opens or closes the drawer;
        // every other item goes to the default handling.
        if (mToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }




    /**
     * Shows MainFragment under the "HOME" tag, so that onBackPressed finds it.
     */
    public void showHome(){

        Fragment fragment = new MainFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment the container held, so only one screen shows at a
        // time; onBackPressed looks up the "HOME" tag set here.
        fragmentManager.beginTransaction().replace(R.id.fragcontent, fragment, "HOME").commit();

    }


    @Override
    public void onBackPressed() {


        if (exit) {

            super .onBackPressed();
        } else if (!exit) {
            try {

                FragmentManager fm =  getSupportFragmentManager();

                // Drawer selections replace the container without a tag, so after any of them the
                // HOME fragment is gone, this lookup returns null, and the else branch brings the
                // home screen back.
                Fragment f = fm.findFragmentByTag("HOME");

                if ( f != null) {


                    // When HOME is found but not visible, neither action runs and only the delayed
                    // reset below takes effect.
                    if (f.isVisible()) {

                        exit = true;

                        Toast.makeText(this, "Press Back again to Exit", Toast.LENGTH_SHORT).show();


                    }


                }

                else
                    {

                    Fragment fragment = new MainFragment();




                    android.app.FragmentManager platformFragmentManager = getFragmentManager();
                    // This is the platform fragment manager, which is separate from the support
                    // manager used everywhere else in this class.
                    platformFragmentManager.popBackStack();

                    FragmentManager fragmentManager = getSupportFragmentManager();

                    fragmentManager
                            .beginTransaction()
                            .replace(R.id.fragcontent, fragment, "HOME")
                            .commit();


                }

            } catch (Exception e)
                {

                }

            // Every back press that does not exit schedules a reset of exit 2000 ms later.
            // Example: a press at 0 s sets exit and a press at 1.5 s leaves; a press at 2.5 s
            // finds exit false and shows the toast again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    exit = false;


                }
            }, 2000);
        }
    }





    /**
     * Maps the chosen menu id to a fragment class; for example R.id.event gives Events, and any id
     * not listed falls back to MainFragment.
     */
    public void selectItemDrawer(@NonNull MenuItem item){




            Class fragmentClass;
        switch (item.getItemId()) {

            case R.id.home:
                fragmentClass = MainFragment.class;
                break;
            case R.id.activities:
                fragmentClass = Activities.class;
                break;
            case R.id.event:
                fragmentClass = Events.class;
                break;
            case R.id.eau:
                fragmentClass = Eau.class;
                break;
            case R.id.search:
                fragmentClass = Search.class;
                break;
            case R.id.db:
                fragmentClass = Soutenir.class;
                break;
            case R.id.settings:
                fragmentClass = Settings.class;
                break;
            case R.id.logout:
                fragmentClass = Logout.class;
                break;
            default:
                fragmentClass = MainFragment.class;
        }

        Fragment fragment = null;
        try {
            // newInstance calls the class's no-argument constructor, so every fragment class
            // listed above needs one that is accessible.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e){
            e.printStackTrace();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // No tag is given here, so even a MainFragment chosen from the drawer is not found by the
        // "HOME" lookup in onBackPressed.
        fragmentManager.beginTransaction()
                .replace(R.id.fragcontent, fragment).commit();

        // Checking the item highlights it in the drawer menu, the activity title follows it, and
        // the drawer closes once the screen has been switched.
        item.setChecked(true);

        setTitle(item.getTitle());

        mDrawerLayout.closeDrawers();

    }

    private void setupDrawerContent(NavigationView navigationView)

            {
        navigationView.setNavigationItemSelectedListener(

                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        selectItemDrawer(item);
                        // Returning true tells the navigation view the selection was handled, so
                        // it shows the item as selected.
                        return true;
                    }
                });
    }
}
