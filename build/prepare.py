# Build step (generate-sources): unpacks the AAR dependencies that Maven copied to target/aars, puts their classes
# on the class paths, rewrites their resources for Debian's aapt (v1), and runs aapt once to make R for the app and
# every library package, and the resource APK Robolectric loads (see ../shared/android-build.md).
import glob, os, re, shutil, subprocess, zipfile

T = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
main_aars = set(os.listdir(T + '/aars/main'))


def unpack(aar, dest):
    if not os.path.isdir(dest):
        zipfile.ZipFile(aar).extractall(dest)
    return dest


def copy_classes(d, out):
    for jar in [d + '/classes.jar'] + glob.glob(d + '/libs/*.jar'):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(out, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])


def fix_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    text = re.sub(r'<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?\s*/>', r'<attr name="\2"/>', text)
    return text.replace('<attr name="android:lStar"/>', '')


aapt_res, packages = [], []
macros = {}
for aar in sorted(os.listdir(T + '/aars/all')):
    d = unpack(T + '/aars/all/' + aar, T + '/aars/x/' + aar[:-4])
    copy_classes(d, T + '/classes' if aar in main_aars else T + '/test-classes')
    for f in glob.glob(d + '/res/values*/*.xml'):
        macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
for aar in sorted(os.listdir(T + '/aars/all')):
    d = T + '/aars/x/' + aar[:-4]
    if not os.path.isdir(d + '/res') or not os.listdir(d + '/res'):
        continue
    out = T + '/aapt-res/' + aar[:-4]
    shutil.rmtree(out, ignore_errors=True)
    for folder in os.listdir(d + '/res'):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v.group(1)) >= 30:
            continue
        os.makedirs(out + '/' + folder)
        for f in os.listdir(d + '/res/' + folder):
            src, dst = d + '/res/' + folder + '/' + f, out + '/' + folder + '/' + f
            if not f.endswith('.xml'):
                shutil.copy(src, dst)
                continue
            text = open(src, encoding='utf-8').read()
            for name, value in macros.items():
                text = text.replace('@macro/' + name, value)
            if folder.startswith('values'):
                text = fix_values(text, macros)
            if folder.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            open(dst, 'w', encoding='utf-8').write(text)
    aapt_res.append(out)
    if os.path.exists(d + '/R.txt') and os.path.getsize(d + '/R.txt') > 0:
        packages.append(re.search(r'package="([^"]*)"', open(d + '/AndroidManifest.xml').read()).group(1))

gen = T + '/generated-sources/r'
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res']
for r in aapt_res:
    cmd += ['-S', r]
cmd += ['-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(sorted(set(packages))), '-F', T + '/resources.ap_']
subprocess.run(cmd, check=True)

for r in glob.glob(gen + '/**/R.java', recursive=True):
    text = open(r).read()
    m = re.search(r'public static final int ColorStateListItem_lStar\s*=\s*(\d+);', text)
    if m and 'ColorStateListItem_android_lStar' not in text:
        text = text.replace(m.group(0), m.group(0) + '\n        public static final int ColorStateListItem_android_lStar = ' + m.group(1) + ';')
        open(r, 'w').write(text)

conf = T + '/test-classes/com/android/tools'
os.makedirs(conf, exist_ok=True)
root = os.getcwd()
open(conf + '/test_config.properties', 'w').write(
    'android_resource_apk=%s/%s/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\n'
    'android_custom_package=com.lanleren.accessiblemedicine\n' % (root, T, root))
