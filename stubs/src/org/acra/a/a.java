// Stand-in for the crash-report library's configuration annotation, which the app names
// org.acra.a.a: a is the report form key, c the interaction mode, m the text shown to the user.
package org.acra.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.acra.ReportingInteractionMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface a {
	String a();

	ReportingInteractionMode c() default ReportingInteractionMode.SILENT;

	int m() default 0;
}
