/*
 * Stand-in for the native game engine, libMawangLinker.so, which is not rebuilt here. It has one
 * function for each native method of UxJni and UxUcGame that the Java code calls, and each only
 * writes its name and arguments to android.util.Log under the tag "UxNative", for example
 * "HandleResizing(480, 800)"; a sensor event is written as its values. Those that return a boolean
 * return false. See README.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

/* Appends an object's toString(), or "null". */
static void AppendObject(JNIEnv* env, char* text, size_t size, jobject object)
{
	if(object == NULL)
	{
		strncat(text, "null", size - strlen(text) - 1);
		return;
	}
	jclass objectClass = (*env)->FindClass(env, "java/lang/Object");
	jmethodID toString = (*env)->GetMethodID(env, objectClass, "toString", "()Ljava/lang/String;");
	jstring string = (jstring)(*env)->CallObjectMethod(env, object, toString);
	const char* chars = (*env)->GetStringUTFChars(env, string, NULL);
	strncat(text, chars, size - strlen(text) - 1);
	(*env)->ReleaseStringUTFChars(env, string, chars);
}

/* Logs "name(argument, ...)". Each letter of types takes one argument: i an int, b a byte array
 * (written as its length), o any other object (written as its toString()). */
static void Write(JNIEnv* env, const char* name, const char* types, ...)
{
	char text[8192];
	va_list arguments;
	va_start(arguments, types);
	snprintf(text, sizeof text, "%s(", name);
	for(const char* type = types; *type != '\0'; type++)
	{
		if(type != types)
			strncat(text, ", ", sizeof text - strlen(text) - 1);
		size_t length = strlen(text);
		if(*type == 'i')
			snprintf(text + length, sizeof text - length, "%d", va_arg(arguments, jint));
		else if(*type == 'b')
		{
			jbyteArray bytes = va_arg(arguments, jbyteArray);
			if(bytes == NULL)
				AppendObject(env, text, sizeof text, NULL);
			else
				snprintf(text + length, sizeof text - length, "%d", (*env)->GetArrayLength(env, bytes));
		}
		else
			AppendObject(env, text, sizeof text, va_arg(arguments, jobject));
	}
	va_end(arguments);
	strncat(text, ")", sizeof text - strlen(text) - 1);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "UxNative"), (*env)->NewStringUTF(env, text));
}

#define UX_JNI(type, name) JNIEXPORT type JNICALL Java_uxpp_common_UxJni_##name
#define UX_UC(name) JNIEXPORT void JNICALL Java_com_aldezo_ucgame_UxUcGame_##name

UX_JNI(void, UxAppChooseConfig)(JNIEnv* env, jclass c, jobject config) { Write(env, "UxAppChooseConfig", "o", config); }
UX_JNI(void, Startup)(JNIEnv* env, jclass c, jint resourceId) { Write(env, "Startup", "i", resourceId); }
UX_JNI(void, HandleResizing)(JNIEnv* env, jclass c, jint cx, jint cy) { Write(env, "HandleResizing", "ii", cx, cy); }
UX_JNI(jboolean, HandleDrawing)(JNIEnv* env, jclass c) { Write(env, "HandleDrawing", ""); return JNI_FALSE; }
UX_JNI(void, Cleanup)(JNIEnv* env, jclass c) { Write(env, "Cleanup", ""); }
UX_JNI(void, HandleAdReceived)(JNIEnv* env, jclass c, jobject view) { Write(env, "HandleAdReceived", "o", view); }
UX_JNI(void, HandleAdReceiveFailed)(JNIEnv* env, jclass c, jobject view, jint error) { Write(env, "HandleAdReceiveFailed", "oi", view, error); }
UX_JNI(void, HandleAdScreenPresented)(JNIEnv* env, jclass c, jobject view) { Write(env, "HandleAdScreenPresented", "o", view); }
UX_JNI(void, HandleAdScreenDismissed)(JNIEnv* env, jclass c, jobject view) { Write(env, "HandleAdScreenDismissed", "o", view); }
UX_JNI(void, HandleCameraPreview)(JNIEnv* env, jclass c, jbyteArray data, jobject camera) { Write(env, "HandleCameraPreview", "bo", data, camera); }
UX_JNI(void, HandlePushStarted)(JNIEnv* env, jclass c, jstring message) { Write(env, "HandlePushStarted", "o", message); }
UX_JNI(jboolean, HandleActivityResult)(JNIEnv* env, jclass c, jint request, jint result, jobject data)
{
	Write(env, "HandleActivityResult", "iio", request, result, data);
	return JNI_FALSE;
}
UX_JNI(void, HandleActivated)(JNIEnv* env, jclass c) { Write(env, "HandleActivated", ""); }
UX_JNI(void, HandleDeactivated)(JNIEnv* env, jclass c) { Write(env, "HandleDeactivated", ""); }
UX_JNI(void, HandleOpenGLRecovery)(JNIEnv* env, jclass c) { Write(env, "HandleOpenGLRecovery", ""); }
/* Logs the event's values, as java.util.Arrays.toString writes them, since the engine reads those. */
UX_JNI(void, HandleSensorChanged)(JNIEnv* env, jclass c, jobject event)
{
	jfieldID values = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, event), "values", "[F");
	jclass arrays = (*env)->FindClass(env, "java/util/Arrays");
	jmethodID toString = (*env)->GetStaticMethodID(env, arrays, "toString", "([F)Ljava/lang/String;");
	Write(env, "HandleSensorChanged", "o", (*env)->CallStaticObjectMethod(env, arrays, toString, (*env)->GetObjectField(env, event, values)));
}
UX_JNI(void, HandleLocationChanged)(JNIEnv* env, jclass c, jobject location) { Write(env, "HandleLocationChanged", "o", location); }
UX_JNI(void, HandleLocationProviderStatusChanged)(JNIEnv* env, jclass c, jint status) { Write(env, "HandleLocationProviderStatusChanged", "i", status); }
UX_JNI(void, HandleLoadComplete)(JNIEnv* env, jclass c, jint sample, jint status) { Write(env, "HandleLoadComplete", "ii", sample, status); }
UX_JNI(void, HandleUrlOpen)(JNIEnv* env, jclass c, jstring url) { Write(env, "HandleUrlOpen", "o", url); }

UX_UC(OnInitialize)(JNIEnv* env, jclass c, jint code, jstring data) { Write(env, "OnInitialize", "io", code, data); }
UX_UC(OnLogin)(JNIEnv* env, jclass c, jint code, jstring data, jstring sid) { Write(env, "OnLogin", "ioo", code, data, sid); }
UX_UC(OnLogout)(JNIEnv* env, jclass c, jint code, jstring message) { Write(env, "OnLogout", "io", code, message); }
UX_UC(OnExitSDK)(JNIEnv* env, jclass c, jint code, jstring message) { Write(env, "OnExitSDK", "io", code, message); }
UX_UC(OnPay)(JNIEnv* env, jclass c, jint code, jobject payInfo) { Write(env, "OnPay", "io", code, payInfo); }
UX_UC(OnUPointCharged)(JNIEnv* env, jclass c, jint code, jstring message) { Write(env, "OnUPointCharged", "io", code, message); }
