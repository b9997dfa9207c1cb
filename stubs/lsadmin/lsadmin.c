/*
 * Stand-in for the native lsadmin library (LSAdmin.dll) and the license server behind it, which
 * can't be had here. Each JNI entry point of LSAPI only forwards its arguments to the static Java
 * method of the same name in lsadmin.LSAdmin, the in-memory license server, and returns its result.
 */
#include <jni.h>
#include <stdarg.h>

#define GENERALAPIERROR 3

static jint forward(JNIEnv *env, const char *name, const char *signature, ...)
{
	jclass server = (*env)->FindClass(env, "lsadmin/LSAdmin");
	if (server == NULL)
		return GENERALAPIERROR;
	jmethodID method = (*env)->GetStaticMethodID(env, server, name, signature);
	if (method == NULL)
		return GENERALAPIERROR;
	va_list args;
	va_start(args, signature);
	jint result = (*env)->CallStaticIntMethodV(env, server, method, args);
	va_end(args);
	return result;
}

#define API(name) JNIEXPORT jint JNICALL Java_com_zenribex_licenseserver_api_LSAPI_##name
#define LIST "Ljava/util/List;"
#define STR "Ljava/lang/String;"

API(createLSAdmin)(JNIEnv *env, jobject api)
{
	return forward(env, "createLSAdmin", "(Lcom/zenribex/licenseserver/api/LSAPI;)I", api);
}

API(destroyLSAdmin)(JNIEnv *env, jobject api, jlong admin)
{
	return forward(env, "destroyLSAdmin", "(J)I", admin);
}

API(lsAdminConnect)(JNIEnv *env, jobject api, jlong admin, jstring server, jint port, jstring login, jstring password)
{
	return forward(env, "lsAdminConnect", "(J" STR "I" STR STR ")I", admin, server, port, login, password);
}

API(lsAdminDisconnect)(JNIEnv *env, jobject api, jlong admin)
{
	return forward(env, "lsAdminDisconnect", "(J)I", admin);
}

API(lsAdminImportLDAPUser)(JNIEnv *env, jobject api, jlong admin, jstring login, jstring ldapServer, jstring ldapUser,
	jint securityLevel, jintArray licenseTypes)
{
	return forward(env, "lsAdminImportLDAPUser", "(J" STR STR STR "I[I)I", admin, login, ldapServer, ldapUser,
		securityLevel, licenseTypes);
}

API(lsAdminAddUser)(JNIEnv *env, jobject api, jlong admin, jstring login, jstring password, jstring first, jstring middle,
	jstring last, jstring title, jstring company, jstring email, jstring phone, jstring fax, jstring mobile,
	jint securityLevel, jintArray licenses)
{
	return forward(env, "lsAdminAddUser", "(J" STR STR STR STR STR STR STR STR STR STR STR "I[I)I", admin, login, password,
		first, middle, last, title, company, email, phone, fax, mobile, securityLevel, licenses);
}

API(lsAdminAddUserEx)(JNIEnv *env, jobject api, jlong admin, jobject user)
{
	return forward(env, "lsAdminAddUserEx", "(JLcom/zenribex/licenseserver/api/GlobalUser;)I", admin, user);
}

API(lsAdminGetUsers)(JNIEnv *env, jobject api, jlong admin, jobject names, jobject users)
{
	return forward(env, "lsAdminGetUsers", "(J" LIST LIST ")I", admin, names, users);
}

API(lsAdminEditUser)(JNIEnv *env, jobject api, jlong admin, jstring login, jobject user)
{
	return forward(env, "lsAdminEditUser", "(J" STR "Lcom/zenribex/licenseserver/api/GlobalUser;)I", admin, login, user);
}

API(lsAdminAssociateToLDAPUser)(JNIEnv *env, jobject api, jlong admin, jstring ldapServer, jstring ldapUser, jstring login)
{
	return forward(env, "lsAdminAssociateToLDAPUser", "(J" STR STR STR ")I", admin, ldapServer, ldapUser, login);
}

API(lsAdminAddPool)(JNIEnv *env, jobject api, jlong admin, jobject pool)
{
	return forward(env, "lsAdminAddPool", "(JLcom/zenribex/licenseserver/api/Pool;)I", admin, pool);
}

API(lsAdminGetPools)(JNIEnv *env, jobject api, jlong admin, jobject pools)
{
	return forward(env, "lsAdminGetPools", "(J" LIST ")I", admin, pools);
}

API(lsAdminEditPools)(JNIEnv *env, jobject api, jlong admin, jobject pools)
{
	return forward(env, "lsAdminEditPools", "(J" LIST ")I", admin, pools);
}

API(lsAdminDeletePool)(JNIEnv *env, jobject api, jlong admin, jlong poolId)
{
	return forward(env, "lsAdminDeletePool", "(JJ)I", admin, poolId);
}

API(lsAdminAddSerialNumber)(JNIEnv *env, jobject api, jlong admin, jstring serialNumber)
{
	return forward(env, "lsAdminAddSerialNumber", "(J" STR ")I", admin, serialNumber);
}

API(lsAdminGetSerialNumbers)(JNIEnv *env, jobject api, jlong admin, jobject serialNumbers)
{
	return forward(env, "lsAdminGetSerialNumbers", "(J" LIST ")I", admin, serialNumbers);
}

API(lsAdminDeleteSerialNumber)(JNIEnv *env, jobject api, jlong admin, jlong serialNumberId)
{
	return forward(env, "lsAdminDeleteSerialNumber", "(JJ)I", admin, serialNumberId);
}

API(lsAdminGetLoggedInUsers)(JNIEnv *env, jobject api, jlong admin, jobject loggedInUsers)
{
	return forward(env, "lsAdminGetLoggedInUsers", "(J" LIST ")I", admin, loggedInUsers);
}

API(lsAdminGetUsedFloatingLicenses)(JNIEnv *env, jobject api, jlong admin, jobject counts)
{
	return forward(env, "lsAdminGetUsedFloatingLicenses", "(J" LIST ")I", admin, counts);
}

API(lsAdminGetAvailableFloatingLicenses)(JNIEnv *env, jobject api, jlong admin, jobject counts)
{
	return forward(env, "lsAdminGetAvailableFloatingLicenses", "(J" LIST ")I", admin, counts);
}

API(lsAdminGetLicenseServerVersion)(JNIEnv *env, jobject api, jlong admin, jobject version)
{
	return forward(env, "lsAdminGetLicenseServerVersion", "(J" LIST ")I", admin, version);
}
