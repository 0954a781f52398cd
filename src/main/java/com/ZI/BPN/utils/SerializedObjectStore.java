/*
 * Caches app data as Java-serialized .ser files in a fingerprintP folder under the app's files
 * directory. When no cached file exists or reading it fails, it rebuilds the data from
 * FormStorage. saveObject names the file after the object's simple class name plus an optional
 * code, so loadObject finds it only when given that same name and code. loadObject picks a
 * FormStorage loader by substring match on the key, and every loader but the CLIENT one reads from
 * a folder for the lower-cased current language.
 */
package com.ZI.BPN.utils;

import android.content.Context;

import com.ZI.BPN.config.PrefKeys;
import com.ZI.BPN.fragments.FormStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializedObjectStore {
	
	
	
	public static Object loadObject(String fileKey, Context context,String code)  {
		try {
			// The code is appended before both the file lookup and the substring matching below.
			// For example, key COUNCILS with code 12 opens COUNCILS12.ser.
			if (code != null)
				fileKey += code;
			File serializableFile = new File(AppUtils.getFilesDirectory(context) + "/" +PrefKeys.fingerprintP + "/", fileKey + ".ser");
			AppLog.logError(SerializedObjectStore.class, "Object to be Serialized is---->"+fileKey);
			if (serializableFile.exists()) {
				FileInputStream fis = new FileInputStream(serializableFile);
				try {
					ObjectInputStream inputStream = new ObjectInputStream(fis);
					Object deserialized = inputStream.readObject();
					inputStream.close();
					return deserialized;
				} finally {
					// The finally block closes the file stream even when deserialization throws,
					// and that exception then reaches the catch below.
					fis.close();
				}
			} else {
				FormStorage formStorage = new FormStorage(context);

				String language = AppUtils.getLanguageCode(context);
				// The language code is lower-cased, so EN reads from an en folder.
				String langRootPath = AppUtils.getFilesDirectory(context) + "/" +PrefKeys.fingerprintP + "/" + language.toLowerCase() + "/";

				// Branches are tested top to bottom by contains. CLIENT_PARAMS is tested before
				// CLIENT because a CLIENT_PARAMS key also contains CLIENT.
				if(fileKey.contains("ROOT"))
				{
					return formStorage.loadRootComponent(langRootPath + PrefKeys.fingerprintQ + code, code);
				}
				else if(fileKey.contains("CLIENT_PARAMS"))
				{
					return formStorage.loadClientParams(langRootPath);
				}
				else if(fileKey.contains("Forms_Categories"))
				{
					return formStorage.loadFormsCategories(langRootPath+"/"+PrefKeys.fingerprintH,null);

				}
				else if(fileKey.contains("COUNCILS"))
				{
					// With key COUNCILS and code 12, the loader reads langRootPath plus
					// fingerprintR plus 12, and also receives 12.
					return formStorage.loadCouncils(langRootPath +PrefKeys.fingerprintR+code,code);
				}

				else if(fileKey.contains("Tabs"))
				{
					return formStorage.loadTabs(langRootPath);
				}

				else if(fileKey.contains("CLIENT"))
				{
					// The client file sits directly in the fingerprintP folder, not in the
					// language folder.
					return formStorage.loadClient(AppUtils.getFilesDirectory(context) + "/" + PrefKeys.fingerprintP + "/"+  PrefKeys.fingerprintI);
				}

				else if(fileKey.contains("Lookup"))
				{
					return formStorage.loadLookupValues(langRootPath);
				}

				else if(fileKey.contains("CLIENT_PARAMS"))
				{
					return formStorage.loadClientParams(langRootPath);
				}

				else if(fileKey.contains("USER_COUNTRIES"))
				{
					return formStorage.loadCountries(langRootPath);
				}

				else if(fileKey.contains("TEXT_MESSAGES"))
				{
					return formStorage.loadTextMessages(langRootPath);
				}
				else if(fileKey.contains("MWParams"))
				{
					return formStorage.loadMWParams(langRootPath+ PrefKeys.fingerprintK);
				}
				else if(fileKey.contains("PRODUCT_CATEGORIES"))
				{
					return formStorage.loadProductCategories(langRootPath+"/"+PrefKeys.fingerprintO,null);
				}
				else if(fileKey.contains("PRODUCT_PLUGIN"))
				{
					return formStorage.loadProductPlugin(langRootPath+"/"+PrefKeys.fingerprintF,null);
				}
				else if(fileKey.contains("Members"))
				{
					return formStorage.loadMembers(langRootPath+"/"+PrefKeys.fingerprintT);
				}
				else if(fileKey.contains("WARDS"))
				{
					return formStorage.loadWards(langRootPath);
				}
				else if(fileKey.contains("LOCATIONS"))
				{
					return formStorage.loadLocations(langRootPath);
				}
				else if(fileKey.contains("NEARBYDATA"))
				{
					return formStorage.loadNearbyData(langRootPath);
				}
				// Nothing is cached and no loader handles this key.
				return null;
			}
		}
		catch (Exception e) {
			// Any failure above, including a stream that no longer deserializes, rebuilds from the
			// source files. This path handles the same keys as the one above.
			e.printStackTrace();
			// reading the serialized copy failed, fall back to the stored source files
			FormStorage formStorage = new FormStorage(context);

			// Exceptions thrown by a loader in the branches above also land here, so that loader
			// runs a second time with the same arguments.
			String language = AppUtils.getLanguageCode(context);
			String langRootPath = AppUtils.getFilesDirectory(context) + "/" +PrefKeys.fingerprintP + "/" + language.toLowerCase() + "/";

			if(fileKey.contains("ROOT"))
			{
				return formStorage.loadRootComponent(langRootPath + PrefKeys.fingerprintQ + code, code);
			}
			else if(fileKey.contains("CLIENT_PARAMS"))
			{
				return formStorage.loadClientParams(langRootPath);
			}
			else if(fileKey.contains("Forms_Categories"))
			{
				return formStorage.loadFormsCategories(langRootPath+"/"+PrefKeys.fingerprintH,null);

			}
			else if(fileKey.contains("COUNCILS"))
			{
				return formStorage.loadCouncils(langRootPath +PrefKeys.fingerprintR+code,code);
			}

			else if(fileKey.contains("Tabs"))
			{
				return formStorage.loadTabs(langRootPath);
			}

			else if(fileKey.contains("CLIENT"))
			{
				return formStorage.loadClient(AppUtils.getFilesDirectory(context) + "/" + PrefKeys.fingerprintP + "/"+  PrefKeys.fingerprintI);
			}

			else if(fileKey.contains("Lookup"))
			{
				return formStorage.loadLookupValues(langRootPath);
			}

			else if(fileKey.contains("CLIENT_PARAMS"))
			{
				return formStorage.loadClientParams(langRootPath);
			}

			else if(fileKey.contains("USER_COUNTRIES"))
			{
				return formStorage.loadCountries(langRootPath);
			}

			else if(fileKey.contains("TEXT_MESSAGES"))
			{
				return formStorage.loadTextMessages(langRootPath);
			}
			else if(fileKey.contains("MWParams"))
			{
				return formStorage.loadMWParams(langRootPath+ PrefKeys.fingerprintK);
			}
			else if(fileKey.contains("PRODUCT_CATEGORIES"))
			{
				return formStorage.loadProductCategories(langRootPath+"/"+PrefKeys.fingerprintO,null);
			}
			else if(fileKey.contains("PRODUCT_PLUGIN"))
			{
				return formStorage.loadProductPlugin(langRootPath+"/"+PrefKeys.fingerprintF,null);
			}
			else if(fileKey.contains("Members"))
			{
				return formStorage.loadMembers(langRootPath+"/"+PrefKeys.fingerprintT);
			}
			else if(fileKey.contains("WARDS"))
			{
				return formStorage.loadWards(langRootPath);
			}
			else if(fileKey.contains("LOCATIONS"))
			{
				return formStorage.loadLocations(langRootPath);
			}
			else if(fileKey.contains("NEARBYDATA"))
			{
				return formStorage.loadNearbyData(langRootPath);
			}
		}
		// Reached only from the catch path when no key matched.
		return null;
		
	}

	public static boolean saveObject(Object serializable, Context context, String code ) {
		try {
			// A null serializable throws NullPointerException at getClass, which the IOException
			// catch does not handle.
			AppLog.logError(serializable.getClass(), "==extra code===" + code);
			// Only the simple class name is used, so two classes with the same simple name in
			// different packages share one file.
			String fileName = serializable.getClass().getSimpleName();
			if (code != null) {
				fileName += code;
			}
			AppLog.logError(serializable.getClass(), "==className ==" + fileName);


			File filesDirectory = AppUtils.getFilesDirectory(context);


			File serializableFile = new File(filesDirectory.getAbsolutePath() + "/" +PrefKeys.fingerprintP + "/",
					fileName  + ".ser");
			// The fingerprintP folder is not created here. If it is missing, the
			// FileNotFoundException is an IOException and the method returns false.
			FileOutputStream fos = new FileOutputStream(serializableFile);
			try {
				ObjectOutputStream outputStream = new ObjectOutputStream(fos);
				// An object that is not Serializable throws NotSerializableException, also an
				// IOException, so it also yields false.
				outputStream.writeObject(serializable);
				outputStream.close();
			} finally {
				fos.close();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

	}

}
