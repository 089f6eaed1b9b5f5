/*
 * Shows a received text in the login screen's message view. invoke passes the String through
 * create into a fresh instance. That instance's invokeSuspend formats the text with the fragment's
 * formatString and a string resource id, then sets the result on binding.messageText.
 */
package app.auth.ui;

import android.widget.TextView;

import com.branelor.auth.login.ui.LoginFragment;

import databinding.LoginBinding;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class LoginMessageCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object message;
    public final LoginFragment fragment;

    public LoginMessageCollector(LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = loginFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LoginMessageCollector collector = new LoginMessageCollector(this.fragment, continuation);
        collector.message = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        LoginMessageCollector collector = (LoginMessageCollector) create((String) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String str = (String) this.message;
        // A null message, a null binding or a null messageText each leave the view untouched, and
        // the call still returns Unit.
        if (str != null) {
            LoginBinding viewBinding = this.fragment.binding;
            TextView textView = viewBinding != null ? viewBinding.messageText : null;
            if (textView != null) {
                // Whitespace at both ends is trimmed before formatting, so " Welcome back " is
                // passed on as "Welcome back". The trimmed text is the argument filled into the
                // formatted resource string.
                textView.setText(this.fragment.formatString(2132017237, StringsKt.trim((CharSequence) str).toString()));
            }
        }
        return Unit.INSTANCE;
    }
}
