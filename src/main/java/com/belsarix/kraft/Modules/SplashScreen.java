/*
 * Splash screen that resets a stored ad counter to zero and then opens MainActivity after a
 * one-second delay.
 */
package com.belsarix.kraft.Modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belsarix.kraft.R;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Writes 0 under "ads" in the private "ads_key" preferences on every launch; apply saves
        // asynchronously.
        SharedPreferences sharedPref =  getSharedPreferences("ads_key", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("ads", 0);
        editor.apply();

        // Waits on a background thread so the UI thread stays free. The finally block starts
        // MainActivity even if the sleep is interrupted.
        Thread timerThread = new Thread(){


            public void run(){

                try{

                    sleep(1000);

                }catch (InterruptedException e){

                    e.printStackTrace();

                }finally {

                    Intent goMainActivity = new Intent(SplashScreen.this, MainActivity.class);

                    startActivity(goMainActivity);

                }

            }

        };

        timerThread.start();

    }
}
