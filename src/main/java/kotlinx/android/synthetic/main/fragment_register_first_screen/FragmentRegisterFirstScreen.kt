// Hand-written in place of what the Kotlin Android Extensions plugin generated for
// layout/fragment_register_first_screen.xml: one property per view id, found in the fragment's view.
package kotlinx.android.synthetic.main.fragment_register_first_screen

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branorix.R

/**
 * Each getter looks the view up again on every read and caches nothing; requireView() throws
 * IllegalStateException while the fragment has no view, that is before onCreateView returns or
 * after onDestroyView.
 */
val Fragment.toolbarCloseTextView: TextView get() = requireView().findViewById<TextView>(R.id.toolbarCloseTextView)!!
/**
 * The id is searched in the fragment's current view tree, and !! turns an id missing from that
 * tree into a NullPointerException instead of a null EditText.
 */
val Fragment.usernameEditText: EditText get() = requireView().findViewById<EditText>(R.id.usernameEditText)!!
val Fragment.nextStepButton: Button get() = requireView().findViewById<Button>(R.id.nextStepButton)!!
val Fragment.facebookLoginButton: Button get() = requireView().findViewById<Button>(R.id.facebookLoginButton)!!
val Fragment.googleLoginButton: Button get() = requireView().findViewById<Button>(R.id.googleLoginButton)!!
val Fragment.termsAndConditionsTextView: TextView get() = requireView().findViewById<TextView>(R.id.termsAndConditionsTextView)!!
val Fragment.goToLoginTextView: TextView get() = requireView().findViewById<TextView>(R.id.goToLoginTextView)!!
/**
 * The declared type is checked on read: a view of another class under this id fails with
 * ClassCastException where the property is used.
 */
val Fragment.progressBarContainer: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.progressBarContainer)!!
