package com.ZI.BPN;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Superclass of the start-up and login screens (splash, startup, features list, login options,
 * user login, citizen and anonymous registration, find address).
 */
public class BaseActivity extends AppCompatActivity {
}
