#!/usr/bin/env python3
"""The resource build, run by Maven in generate-sources.

1. Unpacks the AARs that Maven lists (target/aars-main.txt, target/aars-test.txt): their classes go to
   target/classes (test-only AARs: target/test-classes), their res/ to aapt.
2. Compiles src/main/res with every AAR's res/ by Debian's aapt against framework-res.apk into
   target/resources.ap_, every name of a committed R.java pinned to the id written there.
3. Writes the library R classes (target/generated-sources/r) and Robolectric's test_config.properties.
The build directory (target/) can be given as the first argument.

aapt 1 wants attr as type 0x01, while the committed R files have anim at 0x7f01 and attr at 0x7f04: the
pins exchange the two type ids, and the compiled apk and R sources are exchanged back afterwards.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(BASE, "target")
RES = os.path.join(BASE, "src/main/res")
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
ASSETS = os.path.join(BASE, "src/main/assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APK = os.path.join(TARGET, "resources.ap_")
GEN_R = os.path.join(TARGET, "generated-sources/r")
COMMITTED_R = {"com.solleza.ziyyy": "com/solleza/ziyyy/R.java",
               "com.calbevik.common": "com/calbevik/common/R.java",
               "androidx.recyclerview": "androidx/recyclerview/R.java"}
APP_PACKAGE = "com.solleza.ziyyy"
SWAP = {0x7f01: 0x7f04, 0x7f04: 0x7f01}


def swap_id(v):
    return ((SWAP[v >> 16] << 16) | (v & 0xffff)) if (v >> 16) in SWAP else v


def read_list(name):
    path = os.path.join(TARGET, name)
    return [p for p in open(path).read().strip().split(os.pathsep) if p] if os.path.exists(path) else []


def unpack_aars():
    main, test = read_list("aars-main.txt"), read_list("aars-test.txt")
    res_dirs, packages = [], []
    for aar in main + [a for a in test if a not in main]:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aars", name)
        classes = os.path.join(TARGET, "classes" if aar in main else "test-classes")
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp) or not os.path.isdir(classes):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            libs = os.path.join(out, "libs")
            jars = [os.path.join(out, "classes.jar")] + ([os.path.join(libs, j) for j in sorted(os.listdir(libs))
                                                          if j.endswith(".jar")] if os.path.isdir(libs) else [])
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.endswith("/") and not re.match(r"META-INF/.*\.(SF|RSA|DSA|MF)$", entry):
                                z.extract(entry, classes)
            fix_res(os.path.join(out, "res"))
            open(stamp, "w").close()
        if aar in main and os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def fix_res(res):
    """aapt 1 rejects two forms of aapt2's: <id name=".."/> and a format on an android: attr."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                text = open(path, encoding="utf-8").read()
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", fixed)
                fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", fixed)
                if fixed != text:
                    open(path, "w", encoding="utf-8").write(fixed)


def defined_names(res_dirs):
    """Every resource that the res dirs define: (type, name as in R) to its name in res."""
    names = {}
    for res in res_dirs:
        for d in os.listdir(res):
            kind = d.split("-")[0]
            for f in os.listdir(os.path.join(res, d)):
                path = os.path.join(res, d, f)
                if kind != "values":
                    names[(kind, f.split(".")[0])] = f.split(".")[0]
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, attrs in re.findall(r"<([a-z-]+)((?:\s+[a-zA-Z:]+=\"[^\"]*\")*)\s*/?>", text):
                    name = re.search(r'\sname="([^"]+)"', attrs)
                    if not name or name.group(1).startswith("android:"):
                        continue
                    kind_of = re.search(r'\stype="([^"]+)"', attrs)
                    tag = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                    if tag == "item" and kind_of:
                        names[(kind_of.group(1), name.group(1))] = name.group(1)
                    elif tag in ("string", "color", "dimen", "bool", "integer", "array", "plurals",
                                 "style", "attr", "fraction", "drawable"):
                        names[(tag, name.group(1).replace(".", "_"))] = name.group(1)
    return names


def committed_pins():
    pins = {}
    src = os.path.join(BASE, "src/main/java")
    for path in COMMITTED_R.values():
        text = open(os.path.join(src, path), encoding="utf-8").read()
        for m in re.finditer(r"static final class (\w+)\s*\{(.*?)\n    \}", text, re.S):
            kind, body = m.group(1), m.group(2)
            if kind == "styleable":
                continue
            for name, value in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", body):
                pins.setdefault((kind, name), int(value, 0))
    return pins


def write_ids_and_pins(res_dirs):
    ids = set()
    for res in res_dirs:
        for root, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    ids.update(re.findall(r'"@\+?id/([A-Za-z0-9_]+)"', open(os.path.join(root, f), encoding="utf-8").read()))
    ids_dir = os.path.join(TARGET, "res-ids/values")
    os.makedirs(ids_dir, exist_ok=True)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as out:
        out.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    defined = defined_names(res_dirs)
    defined.update({("id", i): i for i in ids})
    used = set()
    pins_dir = os.path.join(TARGET, "res-pins/values")
    os.makedirs(pins_dir, exist_ok=True)
    with open(os.path.join(pins_dir, "public.xml"), "w") as out:
        out.write("<resources>\n")
        for (kind, name), value in sorted(committed_pins().items()):
            if (kind, name) in defined and value not in used:
                used.add(value)
                out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, defined[(kind, name)], swap_id(value)))
        out.write("</resources>\n")
    return [os.path.dirname(pins_dir), os.path.dirname(ids_dir)]


# --- exchanging the attr and anim type ids back in the compiled apk ---

def swap_value(buf, pos):
    """A Res_value at pos: references and attributes to the exchanged types are exchanged."""
    data_type = buf[pos + 3]
    if data_type in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", buf, pos + 4, swap_id(struct.unpack_from("<I", buf, pos + 4)[0]))


def swap_u32(buf, pos):
    struct.pack_into("<I", buf, pos, swap_id(struct.unpack_from("<I", buf, pos)[0]))


def swap_table(buf):
    _, header, _ = struct.unpack_from("<HHI", buf, 0)
    pos = header
    while pos < len(buf):
        kind, head, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0200:
            swap_package(buf, pos, head, size)
        pos += size


def swap_package(buf, start, head, size):
    type_strings = struct.unpack_from("<I", buf, start + 268)[0]
    pool = start + type_strings
    count, _, _, _, _ = struct.unpack_from("<IIIII", buf, pool + 8)
    pool_head = struct.unpack_from("<H", buf, pool + 2)[0]
    if count >= 4:
        a, b = pool + pool_head, pool + pool_head + 12
        first, fourth = struct.unpack_from("<I", buf, a)[0], struct.unpack_from("<I", buf, b)[0]
        struct.pack_into("<I", buf, a, fourth)
        struct.pack_into("<I", buf, b, first)
    pos = start + head
    while pos < start + size:
        kind, chead, csize = struct.unpack_from("<HHI", buf, pos)
        if kind in (0x0201, 0x0202):
            type_id = buf[pos + 8]
            buf[pos + 8] = {1: 4, 4: 1}.get(type_id, type_id)
        if kind == 0x0201:
            entry_count, entries_start = struct.unpack_from("<II", buf, pos + 12)
            for i in range(entry_count):
                offset = struct.unpack_from("<I", buf, pos + chead + 4 * i)[0]
                if offset == 0xffffffff:
                    continue
                entry = pos + entries_start + offset
                esize, flags = struct.unpack_from("<HH", buf, entry)
                if flags & 0x0001:
                    swap_u32(buf, entry + 8)
                    maps = struct.unpack_from("<I", buf, entry + 12)[0]
                    for m in range(maps):
                        item = entry + esize + 12 * m
                        swap_u32(buf, item)
                        swap_value(buf, item + 4)
                else:
                    swap_value(buf, entry + esize)
        pos += csize


def swap_xml(buf):
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, head, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:
            for p in range(pos + head, pos + size, 4):
                swap_u32(buf, p)
        elif kind == 0x0102:
            ext = pos + head
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(attr_count):
                swap_value(buf, ext + attr_start + attr_size * i + 12)
        elif kind == 0x0104:
            swap_value(buf, pos + head + 4)
        pos += size


def swap_apk(path):
    tmp = path + ".tmp"
    with zipfile.ZipFile(path) as src, zipfile.ZipFile(tmp, "w") as out:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == "resources.arsc":
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_xml(data)
            out.writestr(info, bytes(data), compress_type=info.compress_type)
    os.replace(tmp, path)


def main():
    os.makedirs(TARGET, exist_ok=True)
    aar_res, packages = unpack_aars()
    extra = [os.path.join(TARGET, d) for d in ("res-pins", "res-ids")]
    own = [RES] if os.path.isdir(RES) else []
    write_ids_and_pins(own + aar_res)
    raw_r = os.path.join(TARGET, "r-raw")
    shutil.rmtree(raw_r, ignore_errors=True)
    os.makedirs(raw_r)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK, "-F", APK, "-J", raw_r,
           "--extra-packages", ":".join(sorted(set(packages)))]
    for d in own + extra + aar_res:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    swap_apk(APK)
    shutil.rmtree(GEN_R, ignore_errors=True)
    for root, _, files in os.walk(raw_r):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), raw_r)
            if rel.replace(os.sep, "/") in COMMITTED_R.values():
                continue
            text = open(os.path.join(root, f), encoding="utf-8").read()
            text = re.sub(r"0x7f0([14])([0-9a-f]{4})", lambda m: "0x7f0%s%s" % ("4" if m.group(1) == "1" else "1", m.group(2)), text)
            os.makedirs(os.path.join(GEN_R, os.path.dirname(rel)), exist_ok=True)
            open(os.path.join(GEN_R, rel), "w", encoding="utf-8").write(text)
    config = os.path.join(TARGET, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as out:
        out.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                  % (MANIFEST, APK, APP_PACKAGE))


if __name__ == "__main__":
    main()
