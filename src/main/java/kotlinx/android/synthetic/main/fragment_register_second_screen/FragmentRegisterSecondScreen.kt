// Hand-written in place of what the Kotlin Android Extensions plugin generated for
// layout/fragment_register_second_screen.xml: one property per view id, found in the fragment's view.
package kotlinx.android.synthetic.main.fragment_register_second_screen

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branorix.R

/**
 * Shares its name and R.id with the first step's property in the sibling package, so either import
 * finds the close view in whichever layout the fragment inflated; importing both packages makes
 * the name ambiguous.
 */
val Fragment.toolbarCloseTextView: TextView get() = requireView().findViewById<TextView>(R.id.toolbarCloseTextView)!!
val Fragment.emailEditText: EditText get() = requireView().findViewById<EditText>(R.id.emailEditText)!!
val Fragment.passwordEditText: EditText get() = requireView().findViewById<EditText>(R.id.passwordEditText)!!
/**
 * Read fresh on each access, so a listener set on the returned CheckBox stays on that view object;
 * the read fails once the fragment's view is gone.
 */
val Fragment.showPasswordCheckBox: CheckBox get() = requireView().findViewById<CheckBox>(R.id.showPasswordCheckBox)!!
val Fragment.registerButton: Button get() = requireView().findViewById<Button>(R.id.registerButton)!!
val Fragment.termsAndConditionsTextView: TextView get() = requireView().findViewById<TextView>(R.id.termsAndConditionsTextView)!!
val Fragment.progressBarContainer: FrameLayout get() = requireView().findViewById<FrameLayout>(R.id.progressBarContainer)!!
