package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's compat activity base: the screens extend it for AppCompat's back dispatcher. */
public class BaseActivity extends AppCompatActivity {
}
