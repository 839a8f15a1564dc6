#!/usr/bin/env python3
"""Android resource step of the Maven build (what the Android Gradle plugin does, with Debian's aapt v1).

Run by exec-maven-plugin after the AARs are copied into target/aar-files/:
 1. unpacks each AAR into target/aars/<artifact>/, puts each AAR's classes.jar (and libs/*.jar) into target/classes (test AARs into target/test-classes);
 2. copies each library's res/ with the edits aapt v1 needs;
 3. merges the library manifests into the app's (target/android/AndroidManifest.xml);
 4. runs aapt over src/main/res, the libraries' res/ and src/main/assets: one resource table, written to
    target/android/resources.ap_ (loaded by Robolectric, see src/test/resources/com/android/tools/test_config.properties);
 5. generates R for the app's packages (aapt --extra-packages) and for every library (from its R.txt, with the ids of
    the one table), and compiles them into target/classes.
Usage: python3 build/android_res.py <framework-res.apk>
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS, OUT = os.path.join(T, 'aars'), os.path.join(T, 'android')
APP_PACKAGE = 'com.pellatia.mobile.android'
APP_R_PACKAGES = ['com.pellatia', 'com.pellatia.shared', 'com.pellatia.sharedcompose', 'com.pellatia.repository',
                  'com.pellatia.feature.search', 'com.pellatia.feature.saved', 'com.pellatia.feature.account',
                  'com.pellatia.renteronlineleasing']
# packages whose R is checked in (coil/base/R.java)
OWN_R = {'coil.base'}
ANDROID = '{http://schemas.android.com/apk/res/android}'
ET.register_namespace('android', ANDROID[1:-1])
ET.register_namespace('tools', 'http://schemas.android.com/tools')


def unpack_aars(files, dest):
    shutil.rmtree(dest, ignore_errors=True)
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extractall(os.path.join(dest, f[:-4]))


def unzip_classes(src_dir, dest):
    os.makedirs(dest, exist_ok=True)
    for lib in sorted(os.listdir(src_dir)):
        jars = [os.path.join(src_dir, lib, 'classes.jar')]
        libs = os.path.join(src_dir, lib, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.endswith('/') and not n.startswith('META-INF/versions/'):
                            z.extract(n, dest)


def lib_package(lib):
    return ET.parse(os.path.join(AARS, lib, 'AndroidManifest.xml')).getroot().get('package')


def copy_res(lib, dest):
    """Copies a library's res/ with the edits aapt v1 needs."""
    src = os.path.join(AARS, lib, 'res')
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        qualifier = rel.split('-')[1:] if rel != '.' else []
        # aapt v1 (API 29) cannot read resources for newer API levels
        if any(re.fullmatch(r'v(\d+)', q) and int(q[1:]) > 29 for q in qualifier):
            continue
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            data = open(os.path.join(dirpath, f), 'rb').read()
            if f.endswith('.xml'):
                text = data.decode('utf-8')
                text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                text = re.sub(r'\s(android:lStar)="[^"]*"', '', text)
                text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
                if rel.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                if rel.startswith('values'):
                    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
                    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
                data = text.encode('utf-8')
            open(os.path.join(dest, rel, f), 'wb').write(data)


def merge_manifests(libs):
    app = ET.parse(os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
    root = app.getroot()
    application = root.find('application')
    seen = {(e.tag, e.get(ANDROID + 'name')) for e in list(root) + list(application)}
    for lib in libs:
        m = ET.parse(os.path.join(AARS, lib, 'AndroidManifest.xml')).getroot()
        for e in m:
            if e.tag in ('uses-permission', 'queries') and (e.tag, e.get(ANDROID + 'name')) not in seen:
                seen.add((e.tag, e.get(ANDROID + 'name')))
                root.insert(0, e)
        la = m.find('application')
        if la is None:
            continue
        for e in la:
            key = (e.tag, e.get(ANDROID + 'name'))
            if key in seen:
                # the same component declared by several libraries: merge its children (meta-data of Firebase's
                # ComponentDiscoveryService, initializers of androidx.startup)
                target = next(x for x in application if (x.tag, x.get(ANDROID + 'name')) == key)
                names = {c.get(ANDROID + 'name') for c in target}
                for c in e:
                    if c.get(ANDROID + 'name') not in names:
                        target.append(c)
                continue
            seen.add(key)
            application.append(e)
    text = ET.tostring(root, encoding='unicode').replace('${applicationId}', root.get('package'))
    path = os.path.join(OUT, 'AndroidManifest.xml')
    open(path, 'w').write('<?xml version="1.0" encoding="utf-8"?>\n' + text)
    return path


def read_symbols(path):
    """R.txt lines: '<type> <class> <name> <value>'."""
    table = {}
    for line in open(path):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3])
    return table


def write_r(package, names, table, dest):
    classes = {}
    for cls, name in names:
        if (cls, name) in table:
            classes.setdefault(cls, []).append((name,) + table[(cls, name)])
    d = os.path.join(dest, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for cls in sorted(classes):
            f.write('  public static final class %s {\n' % cls)
            for name, kind, value in classes[cls]:
                if kind == 'int[]':
                    f.write('    public static final int[] %s = %s;\n' % (name, value))
                else:
                    f.write('    public static final int %s = %s;\n' % (name, value))
            f.write('  }\n')
        f.write('}\n')


def main():
    framework = sys.argv[1]
    shutil.rmtree(OUT, ignore_errors=True)
    os.makedirs(OUT)
    classes = os.path.join(T, 'classes')
    unpack_aars(os.path.join(T, 'aar-files'), AARS)
    unpack_aars(os.path.join(T, 'aar-files-test'), os.path.join(T, 'aars-test'))
    unzip_classes(AARS, classes)
    unzip_classes(os.path.join(T, 'aars-test'), os.path.join(T, 'test-classes'))

    libs = sorted(d for d in os.listdir(AARS) if os.path.exists(os.path.join(AARS, d, 'AndroidManifest.xml')))
    res_dirs, lib_packages = [], []
    for lib in libs:
        if os.path.isdir(os.path.join(AARS, lib, 'res')) and os.listdir(os.path.join(AARS, lib, 'res')):
            dest = os.path.join(OUT, 'res', lib)
            copy_res(lib, dest)
            res_dirs.append(dest)
    manifest = merge_manifests(libs)

    gen = os.path.join(OUT, 'r-src')
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', framework, '-J', gen, '--output-text-symbols', OUT, '-F', os.path.join(OUT, 'resources.ap_'),
           '--extra-packages', ':'.join(APP_R_PACKAGES), '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('aapt failed')

    table = read_symbols(os.path.join(OUT, 'R.txt'))
    done = set(APP_R_PACKAGES) | {APP_PACKAGE} | OWN_R
    for lib in libs:
        rtxt = os.path.join(AARS, lib, 'R.txt')
        package = lib_package(lib)
        if package in done or not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        done.add(package)
        names = [(c, n) for c, n in ((k[0], k[1]) for k in read_symbols(rtxt))]
        write_r(package, names, table, gen)
    sources = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + sources, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit('javac of R failed')


if __name__ == '__main__':
    main()
