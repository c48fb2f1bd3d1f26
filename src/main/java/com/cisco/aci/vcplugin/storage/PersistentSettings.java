/*
 * Keeps, per vCenter user, a map of stored APIC login settings in memory and mirrors it to a JSON
 * file in a per-platform settings folder. The constructor loads the file, creating an empty one if
 * absent, and a successful saveHostSettings or removeHostSettings rewrites the whole file from the
 * map through save. Self-signed certificate private keys are encrypted with their passphrase and a
 * random salt before storing, and decryptPrivateKey reverses that. Client-certificate files are
 * named by getCacFilename, so storing and deleting them resolve the same path.
 */
package com.cisco.aci.vcplugin.storage;

import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.swagger.model.Certificate;
import com.cisco.aci.vcplugin.swagger.model.LoginSettings;
import com.cisco.aci.vcplugin.swagger.model.StoredApicSettings;
import com.cisco.aciPluginServices.settings.Encryptor;
import com.cisco.aciPluginServices.settings.FileStoreManager;
import com.cisco.apic.util.Base64;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.AccessDeniedException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang.SystemUtils;

public final class PersistentSettings {
	
	private static final String LINUX_STORAGE_FOLDER = "/storage/vsphere-ui";
	private static final String VCP_FOLDER_NAME = "cisco_aci_plugin_html5";
	/**
	 * Computed during class initialization by calling getSettingsFileFolder; this works because
	 * the two folder names it reads are compile-time constant strings, already set regardless of
	 * declaration order.
	 */
	private static final String SETTINGS_DIR_PATH = getSettingsFileFolder();
	private static final String HOST_SETTINGS_FILE_NAME = "apicsettings.json";
	/**
	 * 36 characters; generateRandomSalt draws this many characters from this alphabet, so every
	 * salt is 36 bytes.
	 */
	private static final String SALT_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
	
	private static final VcpLogger log = new VcpLogger();

	/**
	 * Keyed by a UUID string per entry; the file stores only the list of values, so loadSettings
	 * gives each entry a new random key on every load, and a key is meaningful only for the life
	 * of this object.
	 */
	private Map<String, StoredApicSettings> settings = new ConcurrentHashMap<>();
	private String _vcUser;

	/**
	 * Loads any existing file for this user at construction, so a failure to create, read or parse
	 * the settings file surfaces as an IOException here.
	 */
	public PersistentSettings(String vcUser) throws IOException {
		_vcUser = vcUser;
		loadSettings();
	}
	
	
	/********************
	 * Public Interface *
	 ********************/
	
	/**
	 * Retrieve the stored APIC settings
	 */
	public List<StoredApicSettings> getApicSettings() {
		
		// Returns a copy of the current values, so save and callers can walk it while the map
		// changes.
		return new ArrayList<StoredApicSettings>(settings.values());
	}
	
	/**
	 * Replaces any existing entry with the same hostname and APIC username, whatever its key, then
	 * stores the new one under uuid and rewrites the file; for example, with u1 holding host h and
	 * user a, saving u2 for h and a leaves only u2.
	 */
	public synchronized void saveHostSettings(String uuid, StoredApicSettings apicSettings) throws JsonProcessingException, FileNotFoundException, IOException {
		
		//--- grab unique host/user details
		final String hostname = apicSettings.getHostname();
		final String apicUser =  apicSettings.getUsername();
		
		//--- find duplicate entry (same host&&user)
		
		Predicate<StoredApicSettings> sameHostname = s ->  s.getHostname().equals(hostname);
		Predicate<StoredApicSettings> sameApicUser = s ->  s.getUsername().equals(apicUser);
		Predicate<StoredApicSettings> sameHostnameAndApicUser = sameHostname.and(sameApicUser);

		//--- delete duplicate entries
		settings.entrySet().stream()
		.filter(entry -> sameHostnameAndApicUser.test(entry.getValue()))
		.forEach( entry -> {
			// Removing during the stream is allowed because ConcurrentHashMap iterators are weakly
			// consistent and do not throw ConcurrentModificationException.
			this.settings.remove(entry.getKey());			
		});
		
		try {
			// Runs before put, so the map and the file get the certificate with its passphrase
			// cleared and, for self-signed certificates, its key encrypted; any failure is
			// rethrown as an IOException naming the host.
			updateCertProperties(apicSettings);
			
			settings.put(uuid, apicSettings);		
			
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e.getMessage());
			throw new IOException("Could not store the certificate of " + hostname, e);
		}
		save();
	}
	
	/**
	 * Empties the passphrase and encrypts the privateKey for self signed certs
	 * @param apicSettings
	 * @throws Exception
	 */
	private synchronized void updateCertProperties(StoredApicSettings apicSettings) 
			throws Exception {
		// Mutates the certificate inside apicSettings in place; a null certificate leaves the
		// settings untouched.
		Certificate cert = apicSettings.getCertificate();
		final boolean hasCert = Optional.ofNullable(cert).isPresent(); 
		if(hasCert)
		{
			// The passphrase is cleared for every certificate type, not only self-signed ones, so
			// decryptPrivateKey works only once the caller has set the passphrase on the cert
			// again.
			final boolean isSelfSignedCert = cert.getType() == Certificate.TypeEnum.SELF_SIGNED; 
			if(isSelfSignedCert)
			{
				log.info("self signed cert encryption for cert: " + cert.getName());
				// A fresh salt is made on each save and stored Base64-encoded in the cert, so
				// decryptPrivateKey can recover the exact bytes used here.
				byte[] salt = generateRandomSalt();
				String privateKey = cert.getPrivateKey();
				String encryptedPKey = Encryptor.encrypt(privateKey, cert.getPassphrase(), salt);
				String encodedSalt = Base64.encode(salt);
				cert.setPrivateKey(encryptedPKey);
				cert.setSalt(encodedSalt);
			}
			//--- no need to store the passphrase
			cert.setPassphrase(null);
		}
		
	}
	
    private static byte[] generateRandomSalt()  {
        //--- Create Salt String
    	StringBuilder salt = new StringBuilder();
        SecureRandom rnd = new SecureRandom();
         
        // Loops until the builder holds as many characters as SALT_CHARS has (36), each picked
        // uniformly at random; these ASCII letters and digits become one byte each in any
        // ASCII-compatible platform charset.
        while (salt.length() < SALT_CHARS.length()) { 
            int index = rnd.nextInt(SALT_CHARS.length());
            salt.append(SALT_CHARS.charAt(index));
        }
        //--- Creat byte array from salt string
        return salt.toString().getBytes();
    }
	
	
	

	/**
	 * Called only from synchronized methods of this object, so file rewrites for one instance
	 * never interleave.
	 */
	private synchronized void save() throws JsonProcessingException, FileNotFoundException, IOException   {
		log.info("Saving settings to disk");
		final String filename = getApicSettingsFileName();
		File settingsFile = new File(filename);
		
		// Recreates the folder and an empty file if the file is missing, for example after it was
		// deleted since loading; failures become IOExceptions naming the path.
		if (!settingsFile.exists()) {
			File settingsDir = new File(getSettingsFileFolder());
			if (settingsDir.exists() || settingsDir.mkdirs()) {
				try {
					settingsFile.createNewFile();
				} catch (IOException e) {
					final String errorMsg = "Could not create file " + getApicSettingsFileName();
					throw new IOException(errorMsg, e);
				}
			} else {
				final String errorMsg = "Could not create directory " + getSettingsFileFolder() + ", check the write permission of the Virgo process.";
				throw new IOException(errorMsg);
			}
		}
		
		// Serializes the whole map as a JSON array and overwrites the file, so each save replaces
		// the file's content with the full current map rather than appending.
		List<StoredApicSettings> apicSettings = getApicSettings();
		final String settingsJson = new ObjectMapper().writeValueAsString(apicSettings);
		
		PrintWriter printWriter = new PrintWriter(settingsFile);
		printWriter.println(settingsJson);
		printWriter.close();
		log.info("Saved settings to disk");
	}	
	
	public synchronized void removeHostSettings(String uuid) throws IOException {
		log.info("Removing APIC settings entry with uuid: " + uuid);
		// An unknown uuid only logs a warning and returns, so neither the settings file nor any
		// certificate file is touched.
		Optional<StoredApicSettings> removedOpt = Optional.ofNullable(settings.remove(uuid));
		if (!removedOpt.isPresent()) {
			String message = String.format("apic settings entry uuid: %s was not removed for user: %s", uuid, _vcUser);
			log.warn(message);
			return;
		}
        StoredApicSettings apicSettings = removedOpt.get();
		String apicUser  = apicSettings.getUsername();
		
		// Rebuilds the same path storeCacFile used, from the APIC username, this vCenter user and
		// the hostname, so the matching client-certificate file is deleted along with the entry.
		String cacFilename = getCacFilename(apicUser, _vcUser, apicSettings.getHostname());
		
		File cacFile = new File(cacFilename);
		if (cacFile.exists()) {
			FileStoreManager.fileDelete(cacFile);
		}
		
		save();
		log.info("Removed apic settings entry with uuid: " + uuid);
	}
	
	private synchronized void loadSettings() throws IOException {
		final String filename = getApicSettingsFileName();
		File settingsFile = new File(filename);
		// A missing file is created empty and leaves the map empty; failures are reported as
		// AccessDeniedException, a subclass of IOException, so the constructor's throws clause
		// covers them.
		if (!settingsFile.exists()) {
			
			File dir = new File(SETTINGS_DIR_PATH);
			if (dir.exists() || dir.mkdirs()) {
				try {
					settingsFile.createNewFile();
				} catch (IOException e) {
					final String errorMsg = "Could not create file " + filename;
					throw new AccessDeniedException(errorMsg);
				}
			} else {
				final String errorMsg = "Could not create directory " + SETTINGS_DIR_PATH + ", check the write permission of the Virgo process.";
				throw new AccessDeniedException(errorMsg);
			}
		} else {			
			InputStream in = new FileInputStream(filename);
			Charset charset = StandardCharsets.UTF_8;
			
			BufferedReader br = new BufferedReader(new InputStreamReader(in, charset));
			// Lines are rejoined with the platform line separator; an empty file, such as one just
			// created here, means no entries.
			String json = br.lines().collect(Collectors.joining(System.lineSeparator()));
			br.close();
			
			if(json.isEmpty())
				return;
				
			ObjectMapper objMapper = new ObjectMapper();
			TypeFactory typeFactory = objMapper.getTypeFactory();
			CollectionType collectionType = typeFactory.constructCollectionType(List.class,StoredApicSettings.class);
			
			// The file holds a JSON array of StoredApicSettings; malformed content makes readValue
			// throw, and that propagates out of the constructor.
			List<StoredApicSettings> listSettings = objMapper.readValue(json, collectionType);
			listSettings.forEach(s -> {
				this.settings.put(UUID.randomUUID().toString(), s);
			});
		}
	}
	
	/**
	 * @return the folder in storage that contains all the settings file
	 */
	public static String getSettingsFileFolder() {

		// On Windows the base is PROGRAMDATA, else TEMP, else C:\temp, joined with a backslash to
		// the plugin folder name; elsewhere it is the fixed storage path, giving
		// /storage/vsphere-ui/cisco_aci_plugin_html5.
		if(SystemUtils.IS_OS_WINDOWS) {
			
			String val = System.getenv("PROGRAMDATA");
	
			if (val == null) {
				val = System.getenv("TEMP");
				if (val == null) {
					val = "C:\\temp";
				}
			}
	
			return new StringBuilder().append(val)
									  .append("\\")
									  .append(VCP_FOLDER_NAME)
									  .toString();
		} else {
			return LINUX_STORAGE_FOLDER + "/" + VCP_FOLDER_NAME;
		}
	}
	
	private String getApicSettingsFileName() { 
		final String fileFriendlyUsername = _vcUser.replace("@", "_");
		return String.format("%s/%s-%s", SETTINGS_DIR_PATH, fileFriendlyUsername, HOST_SETTINGS_FILE_NAME);
	}
	
	/**
	 * Reverses updateCertProperties by Base64-decoding the stored salt and decrypting with the
	 * cert's passphrase; since saved certs have their passphrase cleared, the caller must put it
	 * back on the cert first.
	 */
	public static String decryptPrivateKey(Certificate cert) throws Exception {
		final String encodedSalt = cert.getSalt();
		final String encryptedKey = cert.getPrivateKey();
		final String passphrase = cert.getPassphrase();
		
		log.info("Decrypting private key");
		final byte[] decodedSalt = Base64.decode(encodedSalt);
		final String privateKey = Encryptor.decrpyt(encryptedKey, passphrase, decodedSalt);
		log.info("Decrypted private key");
		
		return privateKey;
	}
	
	/**
	 * @param settings to use for saving from (certificate object)
	 * @param vcUser of the vCenter user - to differentiate certificates between different users
	 * @param apicHost of the apic host in use - to differentiate certificates between different hosts
	 */
	
	public static boolean storeCacFile(LoginSettings settings, String vcUser, String apicHost) {
		// Writes the certificate's raw file bytes to the path from getCacFilename and returns
		// whether FileStoreManager reports success.
		final String apicUser = settings.getUsername();
		final String filename = getCacFilename(apicUser, vcUser, apicHost);
		final byte[] cacBytes = settings.getCertificate().getFile();
		return FileStoreManager.saveByteDataToFile(filename, cacBytes);
	}
	
	public static String getCacFilename(String apicUser,String vcUser,String apicHost ) {
		// Joins the folder, the file separator, then the sanitized vCenter user, APIC user and
		// host with dashes and a -cac suffix, so vCenter user v, APIC user a and host h give
		// <folder><sep><sanitized v>-a-h-cac; only the vCenter user is sanitized.
		final String sanitizedUser = FileStoreManager.sanitizeUsername(vcUser);
		return String.format("%s%s%s-%s-%s-cac", 
				getSettingsFileFolder(), FileStoreManager.getFileSeparator(), sanitizedUser, apicUser, apicHost);
	}
	

}
