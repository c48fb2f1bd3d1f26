/*
 * Registers an APIC fabric for the current vCenter user in three stages. The validate stage
 * normalises the login URL and rejects duplicates and bad certificates. The connect stage logs in
 * by password or certificate and keeps the resulting ApicHandle. The save stage stores that handle
 * under a fresh uuid, adds the fabric as the task entity and persists the connection settings. The
 * stages pass data through the _settings, _url and _handle fields, so they rely on running in that
 * order.
 */
package com.cisco.aci.vcplugin.task;

import com.cisco.aci.vcplugin.Constants;
import com.cisco.aci.vcplugin.api.AaaApiController;
import com.cisco.aci.vcplugin.api.StorageApiController;
import com.cisco.aci.vcplugin.handles.ApicSdk;
import com.cisco.aci.vcplugin.log.VcpLogger;
import com.cisco.aci.vcplugin.storage.PersistentSettings;
import com.cisco.aci.vcplugin.swagger.model.Certificate;
import com.cisco.aci.vcplugin.swagger.model.Fabric;
import com.cisco.aci.vcplugin.swagger.model.LoginSettings;
import com.cisco.aci.vcplugin.swagger.model.StoredApicSettings;
import com.cisco.aci.vcplugin.task.engine.ATask;
import com.cisco.aci.vcplugin.task.engine.AbortTaskException;
import com.cisco.aci.vcplugin.validators.CertificateValidator;
import com.cisco.aci.vcplugin.validators.VcpObjectValidator;
import com.cisco.aciPluginServices.acivtool.AciVTool;
import com.cisco.apic.ApicHandle;
import com.cisco.apic.ManagedObject;
import com.cisco.apic.mo.moCount;
import com.cisco.apic.util.ApicMoOperationException;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang.SystemUtils;

public class RegisterFabricTask extends ATask {
   private static transient VcpLogger log = new VcpLogger();
   private transient LoginSettings _settings;
   private transient URL _url;
   private transient ApicHandle _handle;

   public RegisterFabricTask() {
      setName("Register Fabric");
      setCancelable(true);
      addStage("validate");
      addStage("connect");
      addStage("save");
   }

   public void validate() throws AbortTaskException, ApicMoOperationException {
      log.info("In stage validate");
      validateInput(LoginSettings.class);
      _settings = (LoginSettings) getInput();
      if (_settings.getCertificate() == null && _settings.getPassword() == null) {
         failTask("A password or a certificate must be specfied");
      }
      String urlStr = _settings.getUrl();
      if (urlStr.startsWith("http://")) {
         failTask("HTTP usage is not supported");
      }
      if (!urlStr.startsWith("https://")) {
         _settings.url("https://" + _settings.getUrl());
      }

      _url = null;
      try {
         _url = new URL(_settings.getUrl());
      } catch (MalformedURLException e) {
         this.failTask(e);
      }

      // Validate user registration
      String username = getInitiator();
      // The input URL is resolved to an IP so that the duplicate check below can match the same
      // APIC reached through a different hostname.
      String inputUrl = _settings.getUrl();
      String inputIp = this.getIpFromURL(inputUrl);
      String fabricName = _settings.getFabricName();

      // Reject a fabric already registered by this user
      Map<String, ApicSdk> map = AaaApiController.getUserHandleMap(username);
      // Each fabric this user has already registered is compared by name and by resolved IP. A URL
      // that cannot be resolved yields null, so it never matches on IP.
      if (map != null) {
         for (ApicSdk sdk : map.values()) {
            if (sdk.getFabric().getName().equals(_settings.getFabricName())) {
               this.failTask(
                        "Fabric with name " + fabricName + " is already registered by current VC user " + username + " using URL " + sdk.getApicUrl());
            }
            String existingFabricIp = this.getIpFromURL(sdk.getApicUrl());
            if (existingFabricIp != null && existingFabricIp.equals(inputIp)) {
               this.failTask(
                        "Fabric with URL " + inputUrl + " is already registered by current VC user " + username + " using URL " + sdk.getApicUrl());
            }
         }
      }

      // A supplied certificate is checked by CertificateValidator, and any message it returns
      // becomes the failure message.
      if (_settings.getCertificate() != null) {
         Optional<String> errorMsgs = VcpObjectValidator.validateObject(new CertificateValidator(true), _settings.getCertificate(), "certificate");
         if (errorMsgs.isPresent()) {
            this.failTask(errorMsgs.get());
         }
      }

      // Progress 10 marks the end of validation; connect moves it to 60.
      setProgress(10);
   }

   /**
    * Logs in to the APIC host taken from the validated URL and keeps the handle in _handle for
    * save. Password login uses a fresh ApicHandle directly. Certificate login replaces that handle
    * with one built and checked by getHandleWithCertLogin for the initiating vCenter user.
    */
   public void connect() throws AbortTaskException {
      boolean noSsl = "http".equals(_url.getProtocol().toLowerCase());
      // Fall back to the protocol's standard port when the URL has none
      int port = _url.getPort();
      if (port == -1) {
         port = noSsl ? 80 : 443;
      }
      String host = _url.getHost();
      Certificate cert = _settings.getCertificate();
      boolean isCertAuth = Optional.ofNullable(cert).isPresent();
      String userName = _settings.getUsername();
      // The log shows the certificate type for certificate login and "username/pw" otherwise, and
      // never includes the password.
      String authMethod = isCertAuth ? cert.getType().name() : "username/pw";
      log.info("login to apic: " + _settings.getUrl() + " with apic username: " + userName + " with authentication method: " + authMethod);

      ApicHandle handle = new ApicHandle();
      try {
         // Log in with username and password, or with the certificate
         if (!isCertAuth) {
            boolean loggedIn = handle.login(host, userName, _settings.getPassword(), noSsl, port, false);
            log.info("Logged In=" + loggedIn);
         } else {
            String vcUser = this.getInitiator();
            handle = getHandleWithCertLogin(_settings, vcUser, _url, port);
         }
      } catch (Exception e) {
         this.failTask(e);
         e.printStackTrace();
         log.info(e.getMessage());
      }
      setProgress(60);
      log.info("login successful");
      // A handle without version info is still kept; only a warning is logged.
      if (handle.getVersion() != null) {
         log.info("apic version:" + handle.getVersion().getVersion());
      } else {
         log.warn("could not resolve the apic version");
      }
      _handle = handle;
   }

   /**
    * The uuid keys both the in-memory handle map entry and the stored settings, so the same value
    * is passed to saveToStorage.
    */
   public void save() throws AbortTaskException, ApicMoOperationException {
      // generate a uuid for the new handle
      String uuid = UUID.randomUUID().toString();

      // Adds an Apic Handle to the map
      AaaApiController.insertApicHandle(this.getInitiator(), uuid, _handle, _settings.getUsername(), _settings.getPassword(), _settings.getUrl(),
               _settings.getFabricName());
      log.info("handle with uuid " + uuid + " has been added to the map");

      // Adds an Fabric entity
      Fabric f = AaaApiController.getApicHandle(this.getInitiator(), uuid).getFabric();
      this.addEntity(f);

      // Instantiate AciVTool with settings folder, jar path and plugin version
      try {
         // The instance is discarded. A construction failure is only logged, and the binary check
         // below runs either way.
         new AciVTool(PersistentSettings.getSettingsFileFolder(), Constants.JAR_PATH, Constants.PLUGIN_VERSION);
      } catch (Exception exception) {
         exception.printStackTrace();
         log.error("Cannot initiliaze acivtool object ");
      }
      String acivtoolFolder = PersistentSettings.getSettingsFileFolder();
      String acivtoolPath = null;

      // The expected tool binary is named by plugin version inside the settings folder, with a
      // backslash separator and an .exe suffix on Windows.
      if (SystemUtils.IS_OS_WINDOWS) {
         acivtoolPath = acivtoolFolder + "\\acivtool___" + Constants.PLUGIN_VERSION + "__.exe";
         log.info("Checking acivtool exists in path : " + acivtoolPath);
      } else {
         acivtoolPath = acivtoolFolder + "/acivtool___" + Constants.PLUGIN_VERSION + "__";
         log.info("Checking acivtool exists in path : " + acivtoolPath);
      }

      if (acivtoolPath != null) {
         File acivtoolBinary = new File(acivtoolPath);

         // If the binary is present it is made readable, executable and writable; the results of
         // these calls are not checked.
         if (acivtoolBinary.exists()) {
            log.info("acivtool binary now exists in location " + acivtoolPath);
            acivtoolBinary.setReadable(true);
            acivtoolBinary.setExecutable(true);
            acivtoolBinary.setWritable(true);
         }
      }

      // Persist the APIC settings
      this.saveToStorage(uuid);
   }

   /**
    * Stores the host, username, port, protocol and any certificate, but not the password. The port
    * is the raw URL port, so it is -1 when the URL named none, rather than the 443 that connect
    * used.
    */
   private void saveToStorage(String uuid) {

      // Set values of StoredApic object
      StoredApicSettings apicSettings = new StoredApicSettings();
      apicSettings.setHostname(_url.getHost());
      apicSettings.setUsername(_settings.getUsername());
      apicSettings.setPort(_url.getPort());
      apicSettings.setProtocol(_url.getProtocol());
      Certificate cert = _settings.getCertificate();
      boolean hasCert = Optional.ofNullable(cert).isPresent();
      if (hasCert)
         apicSettings.setCertificate(cert);

      String vcUser = this.getInitiator();

      // Updates Apic settings in Storage
      StorageApiController.updateApicSettings(vcUser, uuid, apicSettings);
   }

   /**
    * A SELF_SIGNED certificate logs in with a private key; every other type goes through a CAC
    * file. After login, a count query on polUni must return a non-empty list whose first object is
    * an moCount, or an exception is thrown, which connect turns into a task failure.
    */
   public static ApicHandle getHandleWithCertLogin(LoginSettings settings, String vcUser, URL url, int port) throws Exception {
      Certificate cert = settings.getCertificate();
      String username = settings.getUsername();
      String apicHost = url.getHost();
      boolean selfSignedCert = cert.getType() == Certificate.TypeEnum.SELF_SIGNED;
      ApicHandle handle;

      if (selfSignedCert) {
         handle = getHandleWithSelfSignedCert(cert, username);
      } else {
         handle = getHandleWithCac(settings, vcUser, apicHost);
      }

      // Placeholder password for the certificate-based login
      String pw = "dummypw";
      // This login always uses SSL, since noSsl is false, with the port chosen by the caller.
      boolean validLogin = handle.login(apicHost, username, pw, false, port, false);
      if (!validLogin) {
         throw new Exception("Unable to login using cert auth");
      }

      // Verify that authentication is valid
      List<ManagedObject> mos = handle.getManagedObjects(null, "polUni", null, null, null, null, null, null, null, "count");
      boolean retrievedMos = mos != null && !mos.isEmpty() && mos.get(0) instanceof moCount;
      if (!retrievedMos) {
         throw new Exception("Unable to retrieve polUni using cert auth");
      }
      return handle;
   }

   private static ApicHandle getHandleWithSelfSignedCert(Certificate cert, String userName) throws Exception {
      log.info("Setting self-signed fields");
      String privateKey;

      // With a salt, the stored key is decrypted through PersistentSettings. Without one, the raw
      // key text is used after carriage returns are turned into newlines.
      boolean hasSalt = Optional.ofNullable(cert.getSalt()).isPresent();
      if (hasSalt) {
         privateKey = PersistentSettings.decryptPrivateKey(cert);
      } else {
         // Normalize line breaks in the private key
         privateKey = cert.getPrivateKey().replaceAll("\\r", "\n");

         privateKey = privateKey.replaceAll("\\n", "\n");
      }

      ApicHandle handle = new ApicHandle();
      handle.setCertificate(privateKey, cert.getName(), userName);
      return handle;
   }

   /**
    * The CAC file must be written first, because its filename is then rebuilt from the APIC user,
    * vCenter user and APIC host and loaded with the certificate's passphrase. A failure to write
    * or load the file throws.
    */
   private static ApicHandle getHandleWithCac(LoginSettings settings, String vcUser, String apicHost) throws Exception {
      log.info("Setting CAC fields");
      if (!PersistentSettings.storeCacFile(settings, vcUser, apicHost)) {
         throw new Exception("Unable to save CAC file");
      }

      String apicUser = settings.getUsername();
      String filename = PersistentSettings.getCacFilename(apicUser, vcUser, apicHost);

      ApicHandle handle = new ApicHandle();
      String passphrase = settings.getCertificate().getPassphrase();
      handle.setCacAuthFromCertFile(filename, passphrase);

      if (!handle.validateCacCertFile()) {
         throw new Exception("Unable to load CAC file to Java KeyStore");
      }

      return handle;
   }

   /**
    * Resolves the URL's host to an address string; an unknown host or a malformed URL gives null.
    */
   private String getIpFromURL(String url) {
      try {
         return InetAddress.getByName(new URL(url).getHost()).getHostAddress();
      } catch (UnknownHostException e) {
         return null;
      } catch (MalformedURLException e) {
         return null;
      }
   }

}
