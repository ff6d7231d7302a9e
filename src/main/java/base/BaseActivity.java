package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's compat activity base. */
public class BaseActivity extends AppCompatActivity {
}
